// Stand-in for the billing client's acknowledge parameters.
package d.b.a.a;

public class a_2 {
    public String a; // developer payload
    public String b; // purchase token

    public a_2(Object unused) {
    }
}
