/*
 * Checks, after compiling and linking the resources with aapt2, that the symbol list it writes
 * holds exactly one line per public field of the classes nested in R, matching name and value.
 */
package ink.roflcopter.unimime;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeSet;
import org.junit.Test;

public class RTest {
  private static int aapt2(String args) throws Exception {
    // Splits on single spaces, so no argument may contain one, and returns the exit code.
    return new ProcessBuilder(("aapt2 " + args).split(" ")).inheritIO().start().waitFor();
  }

  @Test
  public void eachIdInRIsItsResourcesId() throws Exception {
    assertEquals(0, aapt2("compile --dir src/main/res -o target/res.zip"));
    assertEquals(0, aapt2("link -I /usr/share/android-framework-res/framework-res.apk"
        + " --manifest src/main/AndroidManifest.xml --output-text-symbols target/R.txt"
        + " -o target/unimime.ap_ target/res.zip"));
    TreeSet<String> expected = new TreeSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        expected.add(String.format("int %s %s 0x%08x",
            type.getSimpleName(), field.getName(), field.getInt(null)));
      }
    }
    // Comparing sets ignores line order.
    assertEquals(expected, new TreeSet<>(Files.readAllLines(Paths.get("target/R.txt"))));
  }
}
