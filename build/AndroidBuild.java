/*
 * Prepares a Maven Android build. Each .aar in target/aar-files is optionally jetified into
 * target/aar-jetified, unpacked once into target/aar, patched by fixIds, and has its jars
 * extracted into target/classes. The loop collects library packages and res directories into two
 * lists, and those lists feed a single aapt run after the loop. The test properties file is
 * written only if aapt succeeds.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (antrun) before compilation: does what the Android Gradle plugin would do
 * for this Maven build.
 * <ol>
 * <li>rewrites the support-library AARs to AndroidX with Jetifier,</li>
 * <li>unpacks every AAR and puts its classes on the class path (target/classes),</li>
 * <li>links the app's and the libraries' resources with aapt into a resource APK and generates
 * R for the app and every library package,</li>
 * <li>writes Robolectric's test_config.properties.</li>
 * </ol>
 * Arguments: basedir, comma-separated group-id prefixes of the AARs to jetify.
 */
public class AndroidBuild {

    /**
     * aapt receives this framework resource package with -I, and the build host must have a file
     * at this fixed path.
     */
    private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        // Each prefix is matched with startsWith against the AAR file name minus .aar. For
        // example, prefix com.android.support matches com.android.support.x.aar.
        List<String> jetify = List.of(args[1].split(","));
        Path target = base.resolve("target");
        Path aarFiles = target.resolve("aar-files");
        Path aarDir = target.resolve("aar");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);

        List<String> packages = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarFiles)) {
            // Sorting fixes the order of the -S directories and of the extra packages. It also
            // decides which archive's copy of a duplicate class file stays in classes.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        // The processor is created once, on the first matching AAR, and reused for the rest. When
        // nothing matches, the Jetifier config is never loaded.
        Processor jetifier = null;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = aarDir.resolve(name);
            if (jetify.stream().anyMatch(name::startsWith)) {
                if (jetifier == null) {
                    jetifier = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                            false, false, true, false, false, null);
                }
                Path jetified = target.resolve("aar-jetified").resolve(aar.getFileName());
                // An existing jetified copy is reused as is, so delete it to force a fresh
                // transform.
                if (!Files.exists(jetified)) {
                    Files.createDirectories(jetified.getParent());
                    jetifier.transform(Set.of(new FileMapping(aar.toFile(), jetified.toFile())), true);
                }
                // The steps below read the jetified archive, but the unpack directory keeps the
                // original name.
                aar = jetified;
            }
            // Unpacking, id patching and jar extraction run only while the unpack directory is
            // absent, so each AAR is processed once across builds. The manifest and res steps
            // below run on every build.
            if (!Files.exists(out)) {
                unzip(aar, out);
                fixIds(out.resolve("res"));
                for (Path jar : jarsOf(out)) {
                    unzip(jar, classes);
                }
            }
            String manifest = Files.readString(out.resolve("AndroidManifest.xml"));
            // Only the first package attribute is taken. A repeated package is skipped, and a
            // manifest without one adds nothing. A missing manifest makes readString throw and
            // stops the build.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            if (m.find() && !packages.contains(m.group(1))) {
                packages.add(m.group(1));
            }
            if (Files.isDirectory(out.resolve("res"))) {
                resDirs.add(out.resolve("res").toString());
            }
        }

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // The app's own res directory is the first -S, and library res directories follow in AAR
        // order. -J receives the R sources, and -F receives the resource package that the
        // properties file points to.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        cmd.add("--extra-packages");
        // The packages are joined with colons, so a.b and c.d give a.b:c.d and R is generated for
        // each library package too.
        cmd.add(String.join(":", packages));
        // inheritIO sends aapt's output to the build log. A nonzero exit aborts the build before
        // the properties file is written.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The file is written under classes so it is on the test class path. The assets entry is
        // written even when src/main/assets does not exist.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=edu.valtetro.festivapp.android\n");
    }

    /** classes.jar and libs/*.jar of an unpacked AAR. */
    private static List<Path> jarsOf(Path aar) throws IOException {
        // classes.jar comes first, then the libs jars in listing order. An AAR with neither yields
        // an empty list.
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) {
            jars.add(aar.resolve("classes.jar"));
        }
        if (Files.isDirectory(aar.resolve("libs"))) {
            try (Stream<Path> s = Files.list(aar.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    /** aapt rejects {@code <id name="x"/>} in values: rewrite to {@code <item type="id" name="x"/>}. */
    private static void fixIds(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        List<Path> values;
        try (Stream<Path> s = Files.walk(res)) {
            // This takes any XML file whose parent directory name starts with values, so qualified
            // folders such as values-v21 are included.
            values = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).toList();
        }
        for (Path p : values) {
            String xml = Files.readString(p, StandardCharsets.UTF_8);
            // For example, <id name="x"/> becomes <item type="id" name="x"/>. At least one
            // whitespace character must separate id and name.
            String fixed = xml.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
            if (!fixed.equals(xml)) {
                Files.writeString(p, fixed, StandardCharsets.UTF_8);
            }
        }
    }

    private static void unzip(Path zip, Path dest) throws IOException {
        try (InputStream in = Files.newInputStream(zip); ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Directory entries are skipped because parents are created per file. META-INF
                // entries are dropped so jar manifests and signatures do not collect in classes.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Path out = dest.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dest, such as ../x, are skipped.
                if (!out.startsWith(dest)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING lets a later archive overwrite a file that an earlier one
                // wrote. Files.copy reads only the current entry's bytes from zin.
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
