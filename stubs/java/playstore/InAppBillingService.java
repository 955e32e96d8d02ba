// Stand-in for the Play Store's billing service (package com.android.vending, bound with the
// action com.android.vending.billing.InAppBillingService.BIND), which Play Billing's BillingClient
// talks to and which no Play Store here provides. It answers the service's binder calls
// (IInAppBillingService, as billing 7.1.1 makes them): billing is supported; product details for
// the product ids asked, from the store's products in the backend stand-in's offers data
// (stubs/server/data/offers.json, "products": a subscription with its base plans and prices); no
// purchase owned and an empty history; and a purchase is refused, as no payment can be taken
// here, so nothing is ever bought. A test installs it (a resolve info for the bind intent and this
// binder for the bind); the app's billing client binds it as on a device.
package playstore;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppBillingService extends Binder {

    /** The service's interface, as the billing client names it in each call. */
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    /** The store's products, in the backend stand-in's data. */
    private static final String PRODUCTS = "stubs/server/data/offers.json";

    private static final int OK = 0;
    private static final int ERROR = 6;
    private static final int ITEM_NOT_OWNED = 8;
    private static final int FEATURE_NOT_SUPPORTED = -2;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 0xFFFFFF) {
            // the binder's own transactions (interface, ping, dump)
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int apiVersion = data.readInt();
        String packageName = data.readString();
        Bundle answer = new Bundle();
        switch (code) {
            case 1: // isBillingSupported(apiVersion, packageName, type)
            case 10: // isBillingSupportedExtraParams(apiVersion, packageName, type, extraParams)
                reply.writeNoException();
                reply.writeInt(OK);
                return true;
            case 2: // getSkuDetails(apiVersion, packageName, type, skusBundle)
            case 901: { // getSkuDetailsExtraParams(apiVersion, packageName, type, skusBundle, extraParams)
                String type = data.readString();
                Bundle asked = bundle(data);
                answer.putInt("RESPONSE_CODE", OK);
                answer.putStringArrayList("DETAILS_LIST", details(packageName, type, asked.getStringArrayList("ITEM_ID_LIST")));
                break;
            }
            case 4: // getPurchases(apiVersion, packageName, type, continuationToken)
            case 9: // getPurchaseHistory(apiVersion, packageName, type, continuationToken, extraParams)
            case 11: // getPurchasesExtraParams(apiVersion, packageName, type, continuationToken, extraParams)
                // nothing was ever bought here
                answer.putInt("RESPONSE_CODE", OK);
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                break;
            case 3: // getBuyIntent(apiVersion, packageName, sku, type, developerPayload)
            case 8: // getBuyIntentExtraParams(apiVersion, packageName, sku, type, developerPayload, extraParams)
                answer.putInt("RESPONSE_CODE", ERROR);
                answer.putString("DEBUG_MESSAGE", "No payment can be taken: the store stand-in sells nothing.");
                break;
            case 5: // consumePurchase(apiVersion, packageName, purchaseToken)
                reply.writeNoException();
                reply.writeInt(ITEM_NOT_OWNED);
                return true;
            case 12: // consumePurchaseExtraParams(apiVersion, packageName, purchaseToken, extraParams)
            case 902: // acknowledgePurchaseExtraParams(apiVersion, packageName, purchaseToken, extraParams)
                answer.putInt("RESPONSE_CODE", ITEM_NOT_OWNED);
                break;
            case 1301: { // getBillingConfig(apiVersion, packageName, extraParams, callback)
                bundle(data);
                IBinder callback = data.readStrongBinder();
                answer.putInt("RESPONSE_CODE", OK);
                answer.putString("BILLING_CONFIG", "{\"countryCode\":\"" + Locale.getDefault().getCountry() + "\"}");
                reply.writeNoException();
                call(callback, answer);
                return true;
            }
            case 1201: { // showInAppMessages(apiVersion, packageName, extraParams, callback): none to show
                bundle(data);
                IBinder callback = data.readStrongBinder();
                reply.writeNoException();
                call(callback, null);
                return true;
            }
            default:
                if (code > 1000) {
                    // the alternative-billing and external-offer calls (extraParams, callback): none here
                    bundle(data);
                    IBinder callback = data.readStrongBinder();
                    answer.putInt("RESPONSE_CODE", FEATURE_NOT_SUPPORTED);
                    reply.writeNoException();
                    call(callback, answer);
                    return true;
                }
                return false;
        }
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }

    /** A Bundle argument (a presence flag, then the bundle); null when absent. */
    private static Bundle bundle(Parcel data) {
        return data.readInt() == 0 ? new Bundle() : Bundle.CREATOR.createFromParcel(data);
    }

    /** Hands a callback its answer (the callbacks' one method, code 1: the answer bundle, or none). */
    private static void call(IBinder callback, Bundle answer) throws RemoteException {
        Parcel call = Parcel.obtain();
        Parcel back = Parcel.obtain();
        try {
            call.writeInterfaceToken(callback.getInterfaceDescriptor());
            call.writeInt(answer == null ? 0 : 1);
            if (answer != null) answer.writeToParcel(call, 0);
            callback.transact(1, call, back, 0);
        } finally {
            call.recycle();
            back.recycle();
        }
    }

    /**
     * The details of each product asked that the store sells with this type (subs, inapp), as the
     * billing client reads them: a subscription lists its base plans, each one pricing phase that
     * repeats.
     */
    private static ArrayList<String> details(String packageName, String type, List<String> ids) {
        ArrayList<String> details = new ArrayList<>();
        try {
            JSONArray products = new JSONObject(new String(Files.readAllBytes(Paths.get(PRODUCTS)), StandardCharsets.UTF_8))
                    .getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (ids == null || !ids.contains(product.getString("id")) || !product.getString("type").equals(type)) continue;
                JSONArray offers = new JSONArray();
                JSONArray plans = product.getJSONArray("base_plans");
                for (int j = 0; j < plans.length(); j++) {
                    JSONObject plan = plans.getJSONObject(j);
                    NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                    format.setCurrency(Currency.getInstance(plan.getString("currency")));
                    JSONObject phase = new JSONObject()
                            .put("formattedPrice", format.format(plan.getLong("price_micros") / 1e6))
                            .put("priceAmountMicros", plan.getLong("price_micros"))
                            .put("priceCurrencyCode", plan.getString("currency"))
                            .put("billingPeriod", plan.getString("period"))
                            .put("billingCycleCount", 0)
                            .put("recurrenceMode", 1);
                    offers.put(new JSONObject()
                            .put("basePlanId", plan.getString("id"))
                            .put("offerIdToken", product.getString("id") + ":" + plan.getString("id"))
                            .put("pricingPhases", new JSONArray().put(phase))
                            .put("offerTags", new JSONArray()));
                }
                details.add(new JSONObject()
                        .put("productId", product.getString("id"))
                        .put("type", type)
                        .put("title", product.getString("title"))
                        .put("name", product.getString("title"))
                        .put("description", product.getString("description"))
                        .put("packageName", packageName)
                        .put("skuDetailsToken", product.getString("id"))
                        .put("subscriptionOfferDetails", offers)
                        .toString());
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("the store's products can't be read", e);
        }
        return details;
    }
}
