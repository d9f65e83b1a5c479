// Stand-in for the billing client's product details response listener.
package d.b.a.a;

import java.util.List;

public interface x {
    void a(s result, List<w> details);
}
