// Stand-in for the billing client's purchases updated listener.
package d.b.a.a;

import java.util.List;

public interface v {
    void b(s result, List<u> purchases);
}
