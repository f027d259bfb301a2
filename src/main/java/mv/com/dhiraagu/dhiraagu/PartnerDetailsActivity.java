/*
 * Shows a single partner shop passed in the intent extra arg.partnershop: its name and full
 * address in two text views and a map marker at its location. onCreate reads the extra, fills the
 * texts, asks the layout's map fragment for the map asynchronously and logs a page visit with the
 * partner's name. onMapReady then places the marker and moves the camera. Without the extra the
 * screen closes before the map is requested.
 */
package mv.com.dhiraagu.dhiraagu;

import ui.binding.TitledTextBinding;

import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import mv.com.dhiraagu.api.models.partners.Partnershop;

public class PartnerDetailsActivity extends BaseLoaderActivity implements OnMapReadyCallback {

    Partnershop partnershop;
    SupportMapFragment mapFragment;
    private TitledTextBinding binding;
    private GoogleMap googleMap;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // A missing latitude or longitude becomes "0", so a shop without coordinates is placed at
        // 0,0.
        String lat = (partnershop.address.Location.Lat == null ? "0" : partnershop.address.Location.Lat);
        String lng = (partnershop.address.Location.Long == null ? "0" : partnershop.address.Location.Long);

        LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        this.googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(partnershop.address.Name));
        // The camera is centered on the marker at zoom level 15.
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TitledTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent().hasExtra("arg.partnershop")) {
            partnershop = (Partnershop) getIntent().getExtras().getSerializable("arg.partnershop");
        } else {
            // Returning here means getMapAsync is never called, so onMapReady only runs after
            // partnershop has been set.
            onBackPressed();
            return;
        }

        binding.firstText.setText(partnershop.address.Name);
        binding.secondText.setText(partnershop.address.FullAddress);

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The fragment comes from the layout's R.id.map and calls onMapReady on this activity once
        // the map is loaded.
        mapFragment.getMapAsync(this);

        Properties properties = new Properties();
        properties.addAttribute("PageName", "Partners");
        properties.addAttribute("PartnerName", partnershop.address.Name);
        MoEAnalyticsHelper.INSTANCE.trackEvent
                (this, "PAGE_VISIT", properties);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle back button's click listener
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
