// Stand-in for the commons-io FileUtils facade: hands on to the real commons-io.
package h.a.a.a;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public final class a_2 {
    public static void a(File directory) throws IOException {
        FileUtils.deleteDirectory(directory);
    }
}
