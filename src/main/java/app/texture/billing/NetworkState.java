/*
 * Tracks whether the user holds a subscription through the Google Play billing service, and starts
 * the purchase flow for one. The constructor creates the billing client with this object as its
 * purchases listener and asks runWhenConnected to bind the service. Once PurchaseSetupListener
 * sees a zero result, it sets connected and runs refreshSubscriptionStatus, which checks
 * subscription support, queries owned subscriptions and stores the answer in the static subscribed
 * flag. launchPurchaseFlow queries SKU details, builds the buy request and starts
 * ProxyBillingActivity, and purchase updates return through b. hasPurchased also queues
 * acknowledgement of unacknowledged purchases.
 */
package app.texture.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;

import d.b.a.a.b_2;
import d.b.a.a.d_2;
import d.b.a.a.j_2;
import d.b.a.a.k;
import d.b.a.a.l;
import d.b.a.a.m;
import d.b.a.a.n;
import d.b.a.a.o;
import d.b.a.a.p;
import d.b.a.a.r;
import d.b.a.a.s;
import d.b.a.a.t;
import d.b.a.a.u;
import d.b.a.a.v;
import d.b.a.a.w;
import d.b.a.a.x;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class NetworkState implements v {

    /**
     * Becomes true only through PurchaseSetupListener or setConnected; once true, runWhenConnected
     * runs tasks directly without checking the client again.
     */
    public boolean connected;
    public Activity activity;
    public String productId;
    /**
     * Static, so every NetworkState instance reads and writes the same flag; it keeps its last
     * value whenever a later check fails before deciding.
     */
    public static boolean subscribed = false;
    /**
     * Optional; b skips it when null.
     */
    public SubscriptionCallback callback;
    public d_2 billingClient;

    public NetworkState(Activity activity) {
        this.activity = activity;
        // The check comes before the billing client is built, so a null activity throws without
        // starting any connection.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new l(activity, 0, 0, true, this);
        // The refresh runs only after the setup listener receives a result whose a field is 0;
        // until then subscribed keeps its previous value.
        runWhenConnected(this::refreshSubscriptionStatus);
    }

    @Override
    public void b(s result, List<u> list) {
        if (result.a == 0 && list != null) {
            subscribed = hasPurchased(list, productId);
            if (callback != null) {
                callback.onResult(subscribed);
            }
        } else {
            if (callback != null) callback.onResult(false);
        }
    }

    /**
     * Waits up to five seconds on the purchases query, blocking the calling thread meanwhile.
     */
    public final void refreshSubscriptionStatus() {
        l billingClient = (l) this.billingClient;
        s result;
        // A client that is not ready yields t.n, and the check on its a field below then decides
        // whether purchases are queried.
        if (!billingClient.b()) {
            result = t.n;
        } else {
            // Checks whether the "subscriptions" feature is supported
            int feature = -1;
            // feature starts at -1 and becomes 0 only in the matching case; the chain below turns
            // 0 into the j flag's answer, and a value matching none of 0 to 4 is logged as
            // unsupported.
            switch ("subscriptions".hashCode()) {
                case 1987365622:
                    feature = 0;
                    break;
                default:
                    break;
            }
            if (feature != 0) {
                if (feature != 1) {
                    if (feature != 2) {
                        if (feature != 3) {
                            if (feature != 4) {
                                d.b.a.b.a_2.c("BillingClient", "Unsupported feature: " + "subscriptions");
                                result = t.r;
                            } else {
                                result = billingClient.m ? t.m : t.h;
                            }
                        } else {
                            result = billingClient.a("subs");
                        }
                    } else {
                        result = billingClient.a("inapp");
                    }
                } else {
                    result = billingClient.k ? t.m : t.h;
                }
            } else {
                result = billingClient.j ? t.m : t.h;
            }
        }
        // Only a result whose a field is 0 moves on to the purchases query; otherwise subscribed
        // is left untouched.
        if (result.a == 0) {
            l billingClient2 = (l) this.billingClient;
            u.a_2 purchasesResult;
            if (!billingClient2.b()) {
                purchasesResult = new u.a_2(t.n, null);
            } else if (TextUtils.isEmpty("subs")) {
                d.b.a.b.a_2.c("BillingClient", "Please provide a valid SKU type.");
                purchasesResult = new u.a_2(t.f, null);
            } else {
                // Both the submission and the wait use 5000 ms; a timeout or cancellation becomes
                // t.o and any other exception t.j.
                Future future = billingClient2.a(new p(billingClient2, "subs"), 5000L, null);
                try {
                    purchasesResult = (u.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException e) {
                    purchasesResult = new u.a_2(t.o, null);
                } catch (Exception e) {
                    purchasesResult = new u.a_2(t.j, null);
                }
            }
            boolean purchased;
            // The answer is true only for a purchase with the fixed product id com.fenosubweapo,
            // and a failed query sets subscribed to false.
            if (purchasesResult.b.a == 0) {
                List<u> list = purchasesResult.a;
                purchased = hasPurchased(list, "com.fenosubweapo");
            } else purchased = false;
            subscribed = purchased;
        }
    }

    public interface SubscriptionCallback { void onResult(boolean subscribed); }

    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Returns the value it stored, so a caller can set and test the flag in one expression.
     */
    public static boolean setConnected(NetworkState state, boolean connected) {
        state.connected = connected;
        return connected;
    }

    /**
     * Everything after the SKU query happens inside skuDetailsListener; when the result is
     * non-zero or the list is empty, the listener does nothing, so no purchase screen opens and no
     * callback fires.
     */
    public void launchPurchaseFlow(String productId) {
        List skuList = new ArrayList<>();
        skuList.add(productId);
        ArrayList products = new ArrayList<>(skuList);
        d_2 billingClient = this.billingClient;
        x skuDetailsListener = (result, skuDetailsList) -> {
            if (result.a == 0 && skuDetailsList.size() > 0) {
                d_2 billingClient2 = this.billingClient;
                Activity activity = this.activity;
                // Only the first SKU detail is used.
                w skuDetails = skuDetailsList.get(0);
                // params holds only the SKU details: b, c and f are null, d is false and e is 0,
                // so the old-SKU and extra-parameter checks below take their default path.
                r params = new r();
                params.a = skuDetails;
                params.b = null;
                params.c = null;
                params.d = false;
                params.e = 0;
                params.f = null;

                l billingClient3 = (l) billingClient2;
                if (!billingClient3.b()) {
                    billingClient3.a(t.n);
                } else {
                    w typeDetails = params.a;
                    // optString returns an empty string for a missing key, so the null checks
                    // below fire only when params.a itself is null.
                    String skuType = typeDetails == null ? null : typeDetails.b.optString("type");
                    w idDetails = params.a;
                    String sku = idDetails == null ? null : idDetails.b.optString("productId");
                    w rewardDetails = params.a;
                    int hasRewardToken = rewardDetails != null && rewardDetails.b.has("rewardToken") ? 1 : 0;

                    if (sku == null) {
                        d.b.a.b.a_2.c("BillingClient", "Please fix the input params. SKU can't be null.");
                        billingClient3.a(t.k);
                    } else if (skuType == null) {
                        d.b.a.b.a_2.c("BillingClient", "Please fix the input params. SkuType can't be null.");
                        billingClient3.a(t.l);
                    } else if (skuType.equals("subs") && !billingClient3.j) {
                        d.b.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions.");
                        billingClient3.a(t.p);
                    } else {
                        int hasOldSku = params.b != null ? 1 : 0;
                        if (hasOldSku != 0 && !billingClient3.k) {
                            d.b.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions update.");
                            billingClient3.a(t.q);
                        } else {
                            boolean hasExtraParams = params.d || params.c != null || params.f != null || params.e != 0;
                            if (hasExtraParams && !billingClient3.l) {
                                d.b.a.b.a_2.c("BillingClient", "Current client doesn't support extra params for buy intent.");
                                billingClient3.a(t.g);
                            } else if (hasRewardToken != 0 && !billingClient3.l) {
                                d.b.a.b.a_2.c("BillingClient", "Current client doesn't support extra params for buy intent.");
                                billingClient3.a(t.g);
                            } else {
                                d.b.a.b.a_2.b("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);
                                Future future;
                                // With l set, the request is sent as a bundle of extras; otherwise
                                // an older request form is used, chosen by whether an old SKU is
                                // being replaced.
                                if (billingClient3.l) {
                                    boolean pendingSupported = billingClient3.n;
                                    boolean pendingEnabled = billingClient3.p;
                                    String libraryVersion = billingClient3.b;
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("playBillingLibraryVersion", libraryVersion);
                                    if (params.c() != 0) {
                                        bundle1.putInt("prorationMode", params.c());
                                    }
                                    if (!TextUtils.isEmpty(params.a())) {
                                        bundle1.putString("accountId", params.a());
                                    }
                                    if (params.d()) {
                                        bundle1.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(params.b)) {
                                        bundle1.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{params.b})));
                                    }
                                    if (!TextUtils.isEmpty(params.b())) {
                                        bundle1.putString("developerId", params.b());
                                    }
                                    if (pendingSupported && pendingEnabled) {
                                        bundle1.putBoolean("enablePendingPurchases", true);
                                    }
                                    // rewardDetails is non-null here, because a null params.a
                                    // would already have stopped the flow at the sku check.
                                    if (!rewardDetails.a().isEmpty())
                                        bundle1.putString("skuDetailsToken", rewardDetails.a());
                                    if (hasRewardToken != 0) {
                                        bundle1.putString("rewardToken", rewardDetails.b.optString("rewardToken"));
                                        int childDirected = billingClient3.f;
                                        if (childDirected != 0)
                                            bundle1.putInt("childDirected", childDirected);
                                        int underAgeOfConsent = billingClient3.g;
                                        if (underAgeOfConsent != 0)
                                            bundle1.putInt("underAgeOfConsent", underAgeOfConsent);
                                    }
                                    // n set gives 9; n clear with params.d() true gives 7; both
                                    // false give 6.
                                    int apiVersion = billingClient3.n ? 9 : params.d() ? 7 : 6;
                                    future = billingClient3.a(
                                            new m(billingClient3, apiVersion, sku, skuType, bundle1), 5000L, null);
                                } else {
                                    future = hasOldSku != 0
                                            ? billingClient3.a(new n(billingClient3, params, sku), 5000L, null)
                                            : billingClient3.a(new o(billingClient3, sku, skuType), 5000L, null);
                                }
                                try {
                                    // Waits up to 5000 ms for the buy-intent bundle; a timeout or
                                    // cancellation reports t.o and any other exception t.n, and
                                    // both return without opening a screen.
                                    Bundle buyIntent = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = d.b.a.b.a_2.b(buyIntent, "BillingClient");
                                    String debugMessage = d.b.a.b.a_2.a(buyIntent, "BillingClient");
                                    // A non-zero code is wrapped, together with the bundle's debug
                                    // message, into a new result and passed with a null list to b
                                    // on the NetworkState returned by billingClient3.d_4.b(),
                                    // whose else branch reports false.
                                    if (responseCode != 0) {
                                        d.b.a.b.a_2.c("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        s.b_2 builder = s.a();
                                        builder.a = responseCode;
                                        builder.b = debugMessage;
                                        s failure = builder.a();
                                        ((NetworkState) billingClient3.d_4.b()).b(failure, null);
                                        return;
                                    }
                                    // The pending buy intent and the client's result receiver go
                                    // to ProxyBillingActivity, which is started from the stored
                                    // activity.
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("result_receiver", billingClient3.r);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) buyIntent.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                } catch (TimeoutException | CancellationException e) {
                                    d.b.a.b.a_2.c("BillingClient", "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                                    billingClient3.a(t.o);
                                    return;
                                } catch (Exception e) {
                                    d.b.a.b.a_2.c("BillingClient", "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                                    billingClient3.a(t.n);
                                    return;
                                }
                                s success = t.m;
                            }
                        }
                    }
                }
            }
        };
        l billingClient4 = (l) billingClient;
        // A client that is not ready sends t.n straight to the listener with a null list.
        if (!billingClient4.b()) {
            skuDetailsListener.a(t.n, null);
        } else if (TextUtils.isEmpty("subs")) {
            d.b.a.b.a_2.c("BillingClient", "Please fix the input params. SKU type can't be empty.");
            skuDetailsListener.a(t.f, null);
        } else {
            d.b.a.a.f_2 newRunnable = new d.b.a.a.f_2(billingClient4, "subs", products, skuDetailsListener);
            // The SKU query may take up to 30000 ms, with a g_2 built on the same listener as the
            // third argument; a null future means it was not submitted, and the listener then gets
            // the client's d() result.
            Future future2 = billingClient4.a(newRunnable, 30000L, new d.b.a.a.g_2(billingClient4, skuDetailsListener));
            if (future2 == null) {
                skuDetailsListener.a(billingClient4.d(), null);
            }
        }
    }

    /**
     * Returns true at the first purchase whose productId matches, so purchases after a match are
     * neither compared nor queued for acknowledgement in that call.
     */
    public final boolean hasPurchased(List<u> purchases, String productId) {
        for (u purchase : purchases) {
            // state becomes 2 only when purchaseState is 4; a missing purchaseState defaults to 1
            // and so gives state 1.
            int state = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
            // A missing acknowledged key counts as acknowledged, so only purchases that explicitly
            // report false are queued.
            if (state == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                // Run through runWhenConnected, so the acknowledgement happens at once if
                // connected and otherwise only after setup succeeds; its result goes to a listener
                // that ignores it.
                runWhenConnected(() -> {
                    JSONObject purchaseJson = purchase.c;
                    // Uses the token key, falling back to purchaseToken; an empty token is
                    // rejected below with t.i.
                    String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                    d.b.a.a.a_2 tokenParams = new d.b.a.a.a_2(null);
                    tokenParams.a = null;
                    tokenParams.b = purchaseToken;
                    d_2 billingClient = this.billingClient;
                    b_2 listener = NoOpAcknowledgeListener.instance;
                    l billingClient2 = (l) billingClient;
                    if (!billingClient2.b()) {
                        listener.a(t.n);
                    } else if (TextUtils.isEmpty(tokenParams.b)) {
                        d.b.a.b.a_2.c("BillingClient", "Please provide a valid purchase token.");
                        listener.a(t.i);
                    } else if (!billingClient2.n) {
                        listener.a(t.b);
                    } else {
                        // Submitted with a 30000 ms timeout and a k built on the same listener; a
                        // null future reports the client's d() result instead.
                        Future future = billingClient2.a(new j_2(billingClient2, tokenParams, listener), 30000L, new k(billingClient2, listener));
                        if (future == null) {
                            listener.a(billingClient2.d());
                        }
                    }
                });
            }
            String productId2 = purchase.c.optString("productId");
            if (productId2.equals(productId)) return true;
        }
        return false;
    }

    /**
     * When connected, the task runs synchronously on the caller's thread; otherwise this starts or
     * checks the connection, and the task runs only if PurchaseSetupListener gets a result whose a
     * field is 0.
     */
    public final void runWhenConnected(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            d_2 billingClient = this.billingClient;
            PurchaseSetupListener purchaseSetupListener = new PurchaseSetupListener(this, runnable);
            l billingClient2 = (l) billingClient;
            // A client that is already ready skips binding and passes t.m to the setup listener at
            // once.
            if (billingClient2.b()) {
                d.b.a.b.a_2.b("BillingClient", "Service connection is valid. No need to re-initialize.");
                purchaseSetupListener.a(t.m);
            } else {
                int connectionState = billingClient2.a;
                // Per the log text, state 1 means a connection attempt is in progress and 3 means
                // a closed client; neither starts a new bind.
                if (connectionState == 1) {
                    d.b.a.b.a_2.c("BillingClient", "Client is already in the process of connecting to billing service.");
                    purchaseSetupListener.a(t.d_4);
                } else if (connectionState == 3) {
                    d.b.a.b.a_2.c("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    purchaseSetupListener.a(t.n);
                } else {
                    // Marking the client as connecting before binding sends any second caller into
                    // the state-1 branch above instead of another bind.
                    billingClient2.a = 1;
                    // registering the purchases-updated receiver
                    d.b.a.a.c_2 purchaseManager = billingClient2.d_4;
                    d.b.a.a.c_2.b_2 receiver = purchaseManager.b;
                    Context context = purchaseManager.a;
                    IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // receiver.b ensures the purchases-updated receiver is registered only once,
                    // even when setup is retried.
                    if (!receiver.b) {
                        // the receiver's owner is the broadcast manager it was taken from
                        context.registerReceiver(d.b.a.a.c_2.a(purchaseManager), intentFilter);
                        receiver.b = true;
                    }
                    d.b.a.b.a_2.b("BillingClient", "Starting in-app billing setup.");
                    // The new service connection holds the setup listener, so the later bind
                    // outcome can reach it.
                    billingClient2.i = billingClient2.new d_2(purchaseSetupListener, null);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> queryIntentServices = billingClient2.e.getPackageManager().queryIntentServices(intent, 0);
                    // Only a resolved service in the com.android.vending package with a non-null
                    // class name is bound; anything else falls through to the unavailable path
                    // below.
                    if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                        ResolveInfo resolveInfo = queryIntentServices.get(0);
                        if (resolveInfo.serviceInfo != null) {
                            String packageName = resolveInfo.serviceInfo.packageName;
                            String serviceName = resolveInfo.serviceInfo.name;
                            if (!"com.android.vending".equals(packageName) || serviceName == null) {
                                d.b.a.b.a_2.c("BillingClient", "The device doesn't have valid Play Store.");
                            } else {
                                ComponentName componentName = new ComponentName(packageName, serviceName);
                                Intent intent2 = new Intent(intent);
                                intent2.setComponent(componentName);
                                intent2.putExtra("playBillingLibraryVersion", billingClient2.b);
                                // Flag 1 is Context.BIND_AUTO_CREATE; a successful bind returns
                                // here, leaving the state at connecting.
                                if (billingClient2.e.bindService(intent2, billingClient2.i, 1)) {
                                    d.b.a.b.a_2.b("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                d.b.a.b.a_2.c("BillingClient", "Connection to Billing service is blocked.");
                            }
                        }
                    }
                    // Any failure to bind resets the state to 0 so a later call can retry, and
                    // reports t.c to the setup listener.
                    billingClient2.a = 0;
                    d.b.a.b.a_2.b("BillingClient", "Billing service unavailable on device.");
                    purchaseSetupListener.a(t.c);
                }
            }
        }
    }

    public void destroy() {
        // The client is ended and dropped only when ready; a client that is not ready is kept as
        // it is.
        if (billingClient != null && billingClient.b()) {
            billingClient.a();
            billingClient = null;
        }
    }
}
