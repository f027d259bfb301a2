/*
 * Fetches an account's closed conversations from the messaging history service, page by page, and
 * hands the collected list to one callback. The constructor clamps the time window, builds the
 * first page URL, and may answer the callback at once with an empty list. Each execute call sends
 * one request; while the response names a next page, the success handler stores that URL and calls
 * execute again, adding each page to one shared list. The controller's loading flag is set before
 * each request and cleared on every path that ends the chain.
 */
package com.evdedex.messaging.network.http;

import android.net.Uri;
import android.text.TextUtils;

import com.evdedex.api.response.model.d_2;
import com.evdedex.infra.b_2;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.f_2;
import com.evdedex.infra.network.http.request.HttpRequest;
import com.evdedex.infra.network.http.request.a_2;

import controller.ConversationController;

import java.util.ArrayList;

import data.AccountInfo;
import data.ConversationListParser;

import logging.Logger;

import network.HttpHandler;

/**
 * This class gets the list of closed conversations (for the AccountId) from INCA.
 */
public class IncaGetConversationsListRequest implements b_2 {

    private final static String TAG = "IncaGetConversationsListRequest";

    private String accountId;
    protected final ConversationController session;
    final private long startFrom;
    private long startTo;
    /**
     * Grows across pages and is never cleared, so every callback result holds all pages fetched so
     * far by this instance.
     */
    private ArrayList<d_2> conversations = new ArrayList<>();

    /**
     * Current request url for getting conversations.
     * Initial value is the first request we want to make (initial data).
     * In case we need to get more data (i.e. pagination), this value would be the url for next request.
     */
    private String requestUrl;


    /**
     * Receives exactly one onSuccess or onError per fetch chain, unless the request URL or account
     * info is missing, in which case it is never called.
     */
    private f_2<ArrayList<d_2>, Exception> callback;

    /**
     * The offset is used only in the first page URL; later pages take their whole URL from the
     * server response.
     */
    public IncaGetConversationsListRequest(ConversationController session, String accountId, long startFrom, long startTo, long offset,
                                           f_2<ArrayList<d_2>, Exception> callback){

        // Requests may not reach back more than 13 months
        final long MILLIS_IN_13_MONTHS = 34070400000L;
        final long now = System.currentTimeMillis();
        // Oldest time either bound may take; for example a startFrom older than this is raised to
        // it.
        final long leastAllowedStartTimeStamp = now - MILLIS_IN_13_MONTHS;

        this.accountId = accountId;
        this.session = session;
        this.callback = callback;
        this.startFrom = Math.max(startFrom, leastAllowedStartTimeStamp);
        this.startTo = startTo;

        // The raw startTo is tested here. When it falls before the cutoff, the request URL stays
        // null, so a later execute call only logs and returns.
        if (startTo < leastAllowedStartTimeStamp) {
            this.startTo = leastAllowedStartTimeStamp;

            Logger.INSTANCE.warn(TAG, "Got startTo that is older than 13 months ago. aborting...");
            callback.onSuccess(new ArrayList<d_2>() {});
            return;
        }

        // no need to bring data if start == finish
        if (startTo == this.startFrom) {
            // For example, if startFrom was clamped to the cutoff and startTo equals the cutoff,
            // the window is empty and no request is built.
            Logger.INSTANCE.warn(TAG, "start to == start from , no need to bring data");
            callback.onSuccess(new ArrayList<d_2>() {});
            return;
        }

        String serviceHostBaseURL = session.accountsController.getServiceHost(accountId, "msgHist");

        // With no service host, the request URL stays null and execute does nothing.
        if (!TextUtils.isEmpty(serviceHostBaseURL)) {
            // Asks for up to 100 closed conversations per page, newest start time first, within
            // the clamped window.
            requestUrl = Uri.parse(String.format("https://%s/messaging_history/api/account/%s/conversations/consumer/metadata/%s",
                    serviceHostBaseURL, accountId, "search")).buildUpon()
                    .appendQueryParameter("state", "close")
                    .appendQueryParameter("startFrom", String.valueOf(this.startFrom))
                    .appendQueryParameter("startTo", String.valueOf(this.startTo))
                    .appendQueryParameter("offset", String.valueOf(offset))
                    .appendQueryParameter("limit", String.valueOf(100))
                    .appendQueryParameter("sort", "start:desc")
                    .appendQueryParameter("source", "SDK_Android_History")
                    .build().toString();
        }
    }

    /**
     * Called once for the first page and again from the success handler for each further page.
     */
    @Override
    public void execute(){
        if (TextUtils.isEmpty(requestUrl)){
            Logger.INSTANCE.debug(TAG, "mRequestUrl is empty");
            return;
        }

        // The account info supplies the bearer token, and a missing account stops the request
        // without calling back.
        AccountInfo accountInfo = session.accountsController.getAccountInfo(accountId);

        if (accountInfo == null){
            Logger.INSTANCE.debug(TAG, "mAccountsController is empty");
            return;
        }

        // Set again on every page, and cleared only where the chain stops.
        session.setLoading(true);

        Logger.INSTANCE.debug(TAG, "Getting inca conversation list url " + requestUrl);

        // Create the request
        HttpRequest httpRequest = new a_2(requestUrl);
        httpRequest.a("Authorization", "Bearer " + accountInfo.getToken());
        httpRequest.n(session.accountsController.getUserAgent(accountId));
        httpRequest.o(30000);

        httpRequest.m(new f_2<String, Exception>() {
            @Override
            public void onSuccess(String response) {

                try {


                    Logger.INSTANCE.debug(TAG, "onSuccess with INCA history response details " + response);

                    // An empty body on any page is reported as an error, dropping pages already
                    // collected.
                    if (TextUtils.isEmpty(response)){
                        session.setLoading(false);
                        callback.onError(new Exception("Empty response"));
                        return;
                    }

                    ConversationListParser conversationsListParser = new ConversationListParser(response);

                    // A null list means the body did not parse into conversations, which is
                    // reported as an error rather than an empty result.
                    if (conversationsListParser.getConversations() == null){
                        session.setLoading(false);
                        callback.onError(new Exception("Empty conversation list from INCA"));
                        return;
                    }

                    Logger.INSTANCE.debug(TAG, "onSuccess with INCA history: got " + conversationsListParser.getConversations().size() + " num of total conversations: " + conversationsListParser.getTotalCount());
                    conversations.addAll(conversationsListParser.getConversations());

                    if (!TextUtils.isEmpty(conversationsListParser.nextPageUrl)) {
                        /// More data need to be requested - send the request again recursively
                        requestUrl = conversationsListParser.nextPageUrl;
                        Logger.INSTANCE.debug(TAG, "More results available, sending next request...");
                        // When the account has gone between pages, the pages gathered so far are
                        // returned as a success.
                        if (session.accountsController.getAccountInfo(accountId) == null) {
                            session.setLoading(false);
                            callback.onSuccess(conversations);
                            return;
                        }
                        // Reuses this instance, so the next page's results join the same list and
                        // the same callback.
                        execute();
                    }
                    else{
                        session.setLoading(false);
                        callback.onSuccess(conversations);
                    }

                } catch (Exception e) {
                    // Parse failures report the exception alone; conversations from earlier pages
                    // are not passed on.
                    session.setLoading(false);
                    Logger.INSTANCE.error(TAG, ErrorCode.ERR_000000C4, "Error parsing inca conversation list.", e);
                    callback.onError(e);
                }
            }

            @Override
            public void onError(Exception e) {

                Logger.INSTANCE.error(TAG, ErrorCode.ERR_000000C5, "Exception running inca conversation list.", e);
                session.setLoading(false);

                // A network error on the first page reports the failure, while an error on a later
                // page returns the earlier pages as a success.
                if (conversations.isEmpty()){
                    callback.onError(e);
                }
                else{
                    // Return conversations that were retrieved before the exception occurred
                    callback.onSuccess(conversations);
                }
            }
        });
        HttpHandler.execute(httpRequest);
    }
}
