/*
 * Lists partner shops from a PartnershopDB with a debounced search box, and once the user's
 * location is known passes it to the adapter and filters again. onStart connects the
 * GoogleApiClient, and onConnected either asks for fine-location permission or starts updates.
 * onRequestPermissionsResult starts them after a grant, and requestLocationUpdates subscribes this
 * activity to fused location updates. The first non-null fix in onLocationChanged sets the
 * adapter's user location, schedules a filter pass and unsubscribes, and onStop removes updates
 * and disconnects. Typing and location share one handler, so a pending filter is replaced by the
 * newest request.
 */
package mv.com.dhiraagu.dhiraagu;

import app.ui.adapters.PartnerAdapter;

import ui.binding.SlidingPaneBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import mv.com.dhiraagu.api.models.partners.PartnershopDB;

public class PartnersActivity extends BaseLoaderActivity implements
        GoogleApiClient.ConnectionCallbacks,
        LocationListener,
        OnMapReadyCallback {

    PartnerAdapter partnershopAdapter;
    private SlidingPaneBinding binding;
    /**
     * Main-thread handler used only for the 500 ms search debounce.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built once in onCreate, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;

    private GoogleMap googleMap;

    private void applySearchFilter() {
        // Reads the search box when the debounced callback fires, not at the keystroke that
        // scheduled it.
        partnershopAdapter
                .getFilter()
                .filter(binding.searchBar.searchInput.getText().toString());
    }

    /**
     * Nothing is requested unless ACCESS_FINE_LOCATION is granted. Updates are delivered to this
     * activity's onLocationChanged callback.
     */
    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationRequest = new LocationRequest();
            // Asks for an update every 2000 ms and accepts them as often as every 1000 ms.
            locationRequest.setInterval(2000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setPriority(102);

            LocationServices.FusedLocationApi
                    .requestLocationUpdates(googleApiClient,
                            locationRequest,
                            this);
        }
    }

    private void requestLocationIfGranted() {
        requestLocationUpdates();
    }

    public void scheduleSearch() {
        // debounce filtering while typing
        handler.removeCallbacksAndMessages(null);
        // Called for both typing and a new location, so a fix that arrives while the user types
        // still yields one filter pass with the latest text.
        handler.postDelayed(() -> applySearchFilter(), 500);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Without the permission, the answer comes back to onRequestPermissionsResult under
        // request code 666; with it, updates start right away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    666);
        } else {
            requestLocationIfGranted();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location is ignored and leaves the subscription active.
        if (location != null) {
            try {

                partnershopAdapter.setUserLocation(
                        location.getLatitude(),
                        location.getLongitude());
                // Filters again with the current query so the list is rebuilt after the adapter
                // gets the location.
                scheduleSearch();

                // one location fix is enough to sort the list
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);

            } catch (Exception f) {
                f.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SlidingPaneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        partnershopAdapter =
                new PartnerAdapter(
                        new PartnershopDB(this));

        binding.list.setLayoutManager
                (new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.list.setAdapter(partnershopAdapter);
        binding.list.setNestedScrollingEnabled(false);

        binding.searchBar.searchInput.setHint(R.string.search_franchise);
        binding.searchBar.searchInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        scheduleSearch();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

        if (googleApiClient == null)
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addApi(LocationServices.API)
                    .build();

        Properties properties = new Properties();
        properties.addAttribute("PageName", "Partners");
        MoEAnalyticsHelper.INSTANCE.trackEvent
                (this, "PAGE_VISIT", properties);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this activity's own request code is handled; a denial or an empty result leaves
        // location off until the next connection.
        if (requestCode == 666) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationIfGranted();
            }
        }

    }

    @Override
    protected void onStart() {
        // Each start reconnects, which runs onConnected again and restarts the permission and
        // location flow.
        googleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The location listener is removed before the client disconnects, and only when isConnected()
        // returns true.
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }

        super.onStop();
    }
}
