// Stand-in for the billing client's fixed results (response codes: 0 OK, -1 service disconnected,
// -2 feature not supported, -3 timeout, 3 billing unavailable, 5 developer error, 6 error).
package d.b.a.a;

public final class t {
    public static final s b = of(-2, "Client does not support acknowledging purchases.");
    public static final s c = of(3, "Billing service unavailable on device.");
    public static final s d_4 = of(5, "Client is already in the process of connecting to billing service.");
    public static final s f = of(5, "Invalid SKU type.");
    public static final s g = of(-2, "Client does not support extra params.");
    public static final s h = of(-2, "Feature is not supported.");
    public static final s i = of(5, "Invalid purchase token.");
    public static final s j = of(6, "An internal error occurred.");
    public static final s k = of(5, "SKU can't be null.");
    public static final s l = of(5, "SKU type can't be null.");
    public static final s m = of(0, "");
    public static final s n = of(-1, "Service disconnected.");
    public static final s o = of(-3, "Timeout communicating with service.");
    public static final s p = of(-2, "Client does not support subscriptions.");
    public static final s q = of(-2, "Client does not support subscriptions update.");
    public static final s r = of(5, "Unknown feature.");

    private t() {
    }

    private static s of(int code, String msg) {
        s.b_2 builder = s.a();
        builder.a = code;
        builder.b = msg;
        return builder.a();
    }
}
