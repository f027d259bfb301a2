/*
 * Declares the Retrofit endpoints for subscriber info, authentication, bills, add-on bundles and
 * purchases, parental-control devices, orders, plan changes, contacts, partners, campaign offers
 * and banner links. Methods returning Call run through execute or enqueue, Single emits through
 * RxJava 2, and Single<Response<T>> delivers non-2xx replies as values instead of errors. Several
 * endpoints have both a Call and a Single form on the same path. Paths without a leading slash
 * resolve under the base URL's path; a leading slash resolves from the host root.
 */
package app.network;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.HashMap;

import mv.com.dhiraagu.api.models.BundleCheckResponse;
import mv.com.dhiraagu.api.models.CarnivalArray;
import mv.com.dhiraagu.api.models.CustomerQueryResult;
import mv.com.dhiraagu.api.models.JFYOfferAcceptRequest;
import mv.com.dhiraagu.api.models.JFYOfferAcceptResponse;
import mv.com.dhiraagu.api.models.JFYOfferRequest;
import mv.com.dhiraagu.api.models.JFYResponse;
import mv.com.dhiraagu.api.models.NAuthRequest;
import mv.com.dhiraagu.api.models.NAuthResponse;
import mv.com.dhiraagu.api.models.NEasyEligibility;
import mv.com.dhiraagu.api.models.NEliteState;
import mv.com.dhiraagu.api.models.WhalesubRequest;
import mv.com.dhiraagu.api.models.WhalesubResponse;
import mv.com.dhiraagu.api.models.billing.AccountSubscription;
import mv.com.dhiraagu.api.models.billing.AddonOffer;
import mv.com.dhiraagu.api.models.billing.BillBinaryResponse;
import mv.com.dhiraagu.api.models.billing.BillInfo;
import mv.com.dhiraagu.api.models.billing.BillInfoOverview;
import mv.com.dhiraagu.api.models.billing.BundleGroupCats;
import mv.com.dhiraagu.api.models.billing.PurchaseResponse;
import mv.com.dhiraagu.api.models.billing.RealtimeBalance;
import mv.com.dhiraagu.api.models.edir.EdirectoryResult;
import mv.com.dhiraagu.api.models.myaccount.AccountTags;
import mv.com.dhiraagu.api.models.myaccount.AuthData;
import mv.com.dhiraagu.api.models.myaccount.ElitePartners;
import mv.com.dhiraagu.api.models.partners.Partnershop;
import mv.com.dhiraagu.api.models.scratchwin.ScratchRequest;
import mv.com.dhiraagu.api.models.scratchwin.ScratchResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import io.reactivex.Single;

public interface ApiService {

    // Customer
    @GET("io/v1/info/{serviceno}")
    Single<Response<CustomerQueryResult>> getCustomerInfo(@Path("serviceno") String prefixServiceno);

    // Auth
    @POST("/auth")
    Single<NAuthResponse> authenticate(@Body NAuthRequest body);

    // App Login
    @POST("io/v1/trigger/applogin")
    Single<AuthData.AuthResponse> appLogin(@Body AccountTags body);

    // Bills
    @GET("io/v1/info/{accountnumber}/bills/{billreference}/download")
    Single<BillBinaryResponse> downloadBill(@Path("accountnumber") String accountnumber, @Path("billreference") String billreference);

    // Bundles
    @GET("io/v1/bundles/{serviceNo}/all")
    Call<ArrayList<AddonOffer.AddonBundle>> getAllAddonBundles(@Path("serviceNo") String prefixServiceno);

    // Bundles
    @GET("io/v1/bundles/{serviceNo}/{type}/{filterspec}")
    Single<Response<AddonOffer>> getAddonOffers(@Path("serviceNo") String serviceno, @Path("type") String type, @Path("filterspec") String filterspec);

    /**
     * Takes a service number and a bundle code, both substituted into the path; the Call lets
     * callers choose synchronous or asynchronous use.
     */
    @GET("io/v1/bundles/{serviceNumber}/eligiblepurchased/{bundleCode}")
    Call<BundleCheckResponse> getEligibleBundles(@Path("serviceNumber") String serviceNumber, @Path("bundleCode") String bundleCode);

    /**
     * Relative path without the io/v1 prefix; takes two service numbers and a type, and wraps the
     * reply in Response so HTTP errors arrive as values.
     */
    @GET("gift_bundles/{serviceA}/{serviceB}/{type}")
    Single<Response<AddonOffer>> getGiftBundles(@Path("serviceA") String fromServiceno, @Path("serviceB") String toServiceno, @Path("type") String type);

    /**
     * No fixed path: the first argument, though named subscriberNumber, is used as the request URL
     * itself, absolute or relative to the base URL, and the ScratchRequest is sent as the JSON
     * body.
     */
    @POST
    Single<Response<ScratchResponse>> submitScratch(@Url String subscriberNumber, @Body ScratchRequest body);

    //EDirectory
    @GET("io/v1/info/subscribers/{serviceNo}/dir")
    Call<EdirectoryResult> getDirectory(@Path("serviceNo") String serviceNo);

    /**
     * Call form of the eligibility lookup; the Single form below requests the same path.
     */
    @GET("easy_eligibility/{serviceNo}")
    Call<NEasyEligibility> getEasyEligibility(@Path("serviceNo") String serviceNo);

    /**
     * Plain Single: a non-2xx reply is emitted as an error rather than as a value.
     */
    @GET("easy_eligibility/{serviceNo}")
    Single<NEasyEligibility> getEasyEligibilityRx(@Path("serviceNo") String serviceNo);

    /**
     * Takes two service numbers and a bundle code, all substituted into the path; it shares the
     * BundleCheckResponse model with getEligibleBundles.
     */
    @GET("bundle_check/{serviceA}/{serviceB}/{bundleCode}")
    Call<BundleCheckResponse> getBundleCheck(@Path("serviceA") String serviceA, @Path("serviceB") String serviceB, @Path("bundleCode") String bundleCode);

    // Whalesub
    @POST("io/v1/whalebone/parentalcontrol")
    Call<WhalesubResponse> createParentalControl(@Body WhalesubRequest body);

    // Whalesub
    @GET("io/v1/whalebone/parentalcontrol/devices/{deviceId}")
    Call<WhalesubResponse> getParentalControlDevice(@Path("deviceId") String deviceId);

    // Whalesub
    @DELETE("io/v1/whalebone/parentalcontrol/devices/{deviceId}")
    Call<WhalesubResponse> deleteParentalControlDevice(@Path("deviceId") String deviceId);

    /**
     * Emits the bundle groups for one service number as a single list.
     */
    @GET("io/v1/bundles/{serviceNumber}/groups")
    Single<ArrayList<BundleGroupCats>> getAddonCategories(@Path("serviceNumber") String serviceNo);

    /**
     * Same GET as getLiberateBillInfo below, delivered through Single.
     */
    @GET("io/v1/info/subscribers/{number}/liberate/billinfo")
    Single<BillInfo> getLiberateBillInfoRx(@Path("number") String servicenumber);

    /**
     * Call form of the bill-info request above.
     */
    @GET("io/v1/info/subscribers/{number}/liberate/billinfo")
    Call<BillInfo> getLiberateBillInfo(@Path("number") String servicenumber);

    /**
     * The literal false is a fixed path segment, not a parameter.
     */
    @GET("io/v1/info/subscribers/{serviceNo}/false")
    Call<AccountSubscription> getSubscriberAccount(@Path("serviceNo") String serviceNo);

    /**
     * Single form of getSubscriberAccount on the same path.
     */
    @GET("io/v1/info/subscribers/{serviceNo}/false")
    Single<AccountSubscription> getSubscriberAccountRx(@Path("serviceNo") String serviceNo);

    /**
     * Call form of the realtime-balance request; the Single form below uses the same path.
     */
    @GET("io/v1/info/{serviceno}/realtimebalance")
    Call<RealtimeBalance> getRealtimeBalance(@Path("serviceno") String serviceno);

    /**
     * Plain Single, so an HTTP error reaches the subscriber's error callback.
     */
    @GET("io/v1/info/{serviceno}/realtimebalance")
    Single<RealtimeBalance> getRealtimeBalanceRx(@Path("serviceno") String serviceno);

    /**
     * Different path from getSubscriberAccount but the same AccountSubscription model.
     */
    @GET("io/v1/info/subscribers/{serviceNo}/status")
    Single<AccountSubscription> getSubscriptionStatus(@Path("serviceNo") String serviceNo);

    /**
     * The path placeholder is named number but receives the accountnumber argument.
     */
    @GET("io/v1/info/subscribers/{number}/liberate/false")
    Call<BillInfoOverview> getBillOverview(@Path("number") String accountnumber);

    /**
     * Single form of getBillOverview on the same path.
     */
    @GET("io/v1/info/subscribers/{number}/liberate/false")
    Single<BillInfoOverview> getBillOverviewRx(@Path("number") String accountnumber);

    // Purchase, Bundles
    @POST("io/v1/bundles/purchase")
    Call<PurchaseResponse> purchaseBundles(@Body PurchaseResponse.PurchaseBodyMultiple _body);

    /**
     * Same POST as purchaseBundles; the Response wrapper lets callers read the status code and
     * error body.
     */
    @POST("io/v1/bundles/purchase")
    Single<Response<PurchaseResponse>> purchaseBundlesRx(@Body PurchaseResponse.PurchaseBodyMultiple _body);

    /**
     * PUT on the purchase path with a single PurchaseBody, where both POST forms take
     * PurchaseBodyMultiple.
     */
    @PUT("io/v1/bundles/purchase")
    Single<Response<PurchaseResponse>> updateBundlePurchase(@Body PurchaseResponse.PurchaseBody _body);

    // Cancel Bundles
    @HTTP(hasBody = true, method = "DELETE", path = "io/v1/bundles/cancel")
    Call<PurchaseResponse> cancelBundle(@Body PurchaseResponse.CancelBody cancelBody);

    // Poll order status
    @GET("io/v1/order/{orderid}")
    Call<PurchaseResponse.PollResponse> getOrderStatus(@Path("orderid") String orderId);

    /**
     * Same GET as getOrderStatus, wrapped in Response inside a Single.
     */
    @GET("io/v1/order/{orderid}")
    Single<Response<PurchaseResponse.PollResponse>> pollOrder(@Path("orderid") String orderId);

    // Plan Changes
    @POST("io/v1/service/changeplan/{serviceNo}")
    Call<PurchaseResponse> changePlan(@Path("serviceNo") String serviceNo, @Body PurchaseResponse.PlanChangeBody _body);

    // My-Profile
    @GET("/profile/elite_status")
    Call<NEliteState> getEliteStatus();

    /**
     * The argument fills the whole path template, resolved against the base URL; the JSON reply is
     * decoded as a flat string-to-string map.
     */
    @GET("{p_url}")
    Call<HashMap<String, String>> getPageByUrl(@Path("p_url") String path);

    // Contacts
    @GET("io/v1/contacts")
    Call<ArrayList<Partnershop>> getContacts();

    // Elite Partners
    @POST("io/v1/ucpe/eliteclub/partners")
    Single<ArrayList<ElitePartners.ElitePartner>> getElitePartners(@Body ElitePartners.EliteQuery elitePartnerQuery);

    // Campaigns: Offers Get and Offers Accept
    @POST("io/v1/campaigns/offers")
    Call<JFYResponse> getJfyOffer(@Body JFYOfferRequest jfyRequest);

    /**
     * Posts a JFYOfferAcceptRequest to the campaigns accept path and decodes a
     * JFYOfferAcceptResponse.
     */
    @POST("io/v1/campaigns/accept")
    Call<JFYOfferAcceptResponse> acceptJfyOffer(@Body JFYOfferAcceptRequest acceptRequest);

    /**
     * Form-encoded POST to a caller-given URL; the three arguments become the accountNumber,
     * serviceInternalId and number fields, and the reply is decoded as a CarnivalArray.
     */
    @FormUrlEncoded
    @POST
    Call<CarnivalArray> submitCarnival(@Url String url, @Field("accountNumber") String accountNumber,
                                       @Field("serviceInternalId") String serviceInternalId,
                                       @Field("number") String serviceNumber);

    // Signed banners: the link a banner opens, signed by its endpoint
    @POST
    Call<HashMap<String, String>> getSignedUrl(@Url String url, @Body RequestBody body);

    // Buddy Call plan: adds a number to the service's plan, as an add-subscriber order or directly
    @POST("io/v1/buddy/{serviceNo}/{accountNo}/{buddyNo}")
    Call<ResponseBody> activateBuddy(@Path("serviceNo") String serviceNo, @Path("accountNo") String accountNo, @Path("buddyNo") String buddyNo);

    /**
     * Same path shape as activateBuddy but without the io/v1 prefix; the raw ResponseBody comes
     * back undecoded and must be closed by the caller.
     */
    @POST("buddy/{serviceNo}/{accountNo}/{buddyNo}")
    Call<ResponseBody> activateBuddyDirectApi(@Path("serviceNo") String serviceNo, @Path("accountNo") String accountNo, @Path("buddyNo") String buddyNo);
}
