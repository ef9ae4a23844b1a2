import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Android build step, run by exec-maven-plugin in generate-sources as a JDK single-file program:
 *
 *   java tools/AndroidPrep.java BASEDIR BUILDDIR
 *
 * Reads BUILDDIR/aar/main.list and BUILDDIR/aar/test.list (AAR paths written by
 * maven-dependency-plugin:build-classpath), then
 *  1. extracts each AAR's classes.jar and libs/*.jar into BUILDDIR/classes (test-only AARs
 *     into BUILDDIR/test-classes), so javac and surefire see those classes;
 *  2. extracts each app AAR's res/ under BUILDDIR/aar/res/ and runs aapt (v1):
 *       aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml
 *            -I framework-res.apk -S src/main/res -S AAR1/res ... [-A src/main/assets]
 *            --extra-packages AAR packages -J BUILDDIR/generated-sources/r
 *            -F BUILDDIR/android/resources.ap_
 *     giving R.java for the app and for every AAR package, and the compiled resources
 *     (resources.arsc + binary manifest) that Robolectric loads.
 * Environment: AAPT (default: aapt on the PATH), ANDROID_FRAMEWORK_RES
 * (default: /usr/share/android-framework-res/framework-res.apk, Debian's android-framework-res).
 */
public class AndroidPrep {
  private static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");
  private static final Pattern ID_USE = Pattern.compile("\"@\\+?id/([A-Za-z0-9_.]+)\"");
  private static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>");

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath();
    Path out = Paths.get(args[1]).toAbsolutePath();
    String aapt = System.getenv().getOrDefault("AAPT", "aapt");
    String framework = System.getenv().getOrDefault(
        "ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");

    if (!Files.isRegularFile(Paths.get(framework))) {
      fail(framework + " not found: apt-get install -y aapt android-framework-res"
          + " (or set ANDROID_FRAMEWORK_RES)");
    }

    Path resRoot = out.resolve("aar/res");
    Path gen = out.resolve("generated-sources/r");
    Path apk = out.resolve("android/resources.ap_");
    deleteTree(resRoot);
    deleteTree(gen);
    Files.createDirectories(resRoot);
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());

    List<String> resArgs = new ArrayList<>();
    Set<String> packages = new TreeSet<>();
    int n = 0;
    for (Path aar : aars(out.resolve("aar/main.list"))) {
      Path dir = resRoot.resolve(String.format("%03d-%s", n++, aar.getFileName()));
      if (aar.toString().contains(File.separator + "com" + File.separator + "android" + File.separator + "support" + File.separator)) {
        // the old support library (under com.yanzhenjie:permission) defines the same resources as
        // androidx in older formats: its classes come in, its R is made from androidx's resources
        packages.add(unpack(aar, out.resolve("classes"), null));
        continue;
      }
      String pkg = unpack(aar, out.resolve("classes"), dir);
      Path res = dir.resolve("res");
      if (Files.isDirectory(res)) {
        resArgs.add("-S");
        resArgs.add(res.toString());
        packages.add(pkg);
      }
    }
    for (Path aar : aars(out.resolve("aar/test.list"))) {
      unpack(aar, out.resolve("test-classes"), null);
    }

    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    String appPackage = packageOf(Files.readString(manifest), manifest.toString());
    packages.remove(appPackage);

    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework,
        "-J", gen.toString(), "-F", apk.toString()));
    Path appRes = base.resolve("src/main/res");
    if (Files.isDirectory(appRes)) {
      cmd.add("-S");
      cmd.add(appRes.toString()); // the first -S wins over the library ones after it
    }
    cmd.addAll(resArgs);
    cmd.add("-S");
    cmd.add(idsRes(resRoot.resolve("ids"), appRes, resArgs).toString());
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) {
      cmd.add("-A");
      cmd.add(assets.toString());
    }
    if (!packages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", packages));
    }
    int rc;
    try {
      rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    } catch (IOException e) {
      fail("cannot run " + aapt + " (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
      return;
    }
    if (rc != 0) fail("aapt failed (exit " + rc + "): " + String.join(" ", cmd));
    System.out.println("AndroidPrep: " + n + " AARs, " + resArgs.size() / 2 + " with res; R for "
        + appPackage + " and " + packages.size() + " library packages; " + apk);
  }

  /**
   * aapt2 lets a layout say @id/x before @+id/x defines it (later in the file, or in another
   * file); aapt v1 does not. So declare every id used in any XML file of every res dir.
   */
  private static Path idsRes(Path dir, Path appRes, List<String> resArgs) throws IOException {
    Set<String> ids = new TreeSet<>();
    List<Path> roots = new ArrayList<>();
    roots.add(appRes);
    for (int i = 1; i < resArgs.size(); i += 2) roots.add(Paths.get(resArgs.get(i)));
    for (Path root : roots) {
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path f : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".xml"))::iterator) {
          Matcher m = ID_USE.matcher(Files.readString(f));
          while (m.find()) ids.add(m.group(1));
        }
      }
    }
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) xml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    xml.append("</resources>\n");
    Path res = dir.resolve("res");
    write(res, "values/ids.xml", "ids", xml.toString().getBytes(StandardCharsets.UTF_8));
    return res;
  }

  private static void fail(String message) {
    System.err.println("AndroidPrep: " + message);
    System.exit(1);
  }

  private static List<Path> aars(Path listFile) throws IOException {
    List<Path> result = new ArrayList<>();
    if (!Files.isRegularFile(listFile)) return result;
    for (String p : Files.readString(listFile).trim().split(File.pathSeparator)) {
      if (p.endsWith(".aar")) result.add(Paths.get(p));
    }
    return result;
  }

  /**
   * Copies the classes of classes.jar and libs/*.jar into classesDir and, if resDir is not null,
   * res/** into resDir/res. Returns the AAR's package (from its AndroidManifest.xml).
   */
  private static String unpack(Path aar, Path classesDir, Path resDir) throws IOException {
    String pkg = null;
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(aar))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String name = e.getName();
        if (e.isDirectory()) continue;
        if (name.equals("AndroidManifest.xml")) {
          pkg = packageOf(new String(in.readAllBytes(), StandardCharsets.UTF_8), aar + "!" + name);
        } else if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
          extractClasses(new ZipInputStream(in), classesDir, aar + "!" + name);
        } else if (resDir != null && name.matches("res/values[^/]*/[^/]+\\.xml")) {
          String xml = aapt1Values(new String(in.readAllBytes(), StandardCharsets.UTF_8));
          write(resDir, name, aar, xml.getBytes(StandardCharsets.UTF_8));
        } else if (resDir != null && name.startsWith("res/")) {
          write(resDir, name, aar, in.readAllBytes());
        }
      }
    }
    if (pkg == null) throw new IOException("no AndroidManifest.xml in " + aar);
    return pkg;
  }

  /** Reads a nested jar without closing the outer stream; skips META-INF and module-info. */
  private static void extractClasses(ZipInputStream jar, Path dest, String what) throws IOException {
    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
      String name = e.getName();
      if (e.isDirectory() || name.startsWith("META-INF/") || name.endsWith("module-info.class")) continue;
      write(dest, name, what, jar.readAllBytes()); // never close jar: it reads the outer AAR
    }
  }

  private static void write(Path dest, String name, Object what, byte[] bytes) throws IOException {
    Path target = dest.resolve(name).normalize();
    if (!target.startsWith(dest)) throw new IOException("bad entry " + name + " in " + what);
    Files.createDirectories(target.getParent());
    Files.write(target, bytes);
  }

  /**
   * Rewrites what aapt2 accepts in an AAR's res/values*.xml but aapt v1 does not:
   * {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>}, and a format= on a
   * framework attribute inside a declare-styleable ({@code <attr format="float" name="android:alpha"/>})
   * is dropped (aapt v1: 'Attribute "android:alpha" has already been defined').
   */
  static String aapt1Values(String xml) {
    xml = xml.replaceAll("<id(\\s[^>]*?)/>", "<item type=\"id\"$1/>");
    Matcher m = ANDROID_ATTR.matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\sformat=\"[^\"]*\"", "")));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  private static String packageOf(String manifestXml, String where) throws IOException {
    Matcher m = PACKAGE.matcher(manifestXml);
    if (!m.find()) throw new IOException("no package attribute in " + where);
    return m.group(1);
  }

  private static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
    }
  }
}
