// Stand-in for the billing client's result: a response code and a debug message.
package d.b.a.a;

public class s {
    public int a;
    public String b;

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        public int a;
        public String b = "";

        public s a() {
            s result = new s();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
