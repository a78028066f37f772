/*
 * AndroidRes.java - build helper for the Maven + Robolectric build of this Android app.
 * A JDK 17 single-file program (no compile step, JDK only), run by exec-maven-plugin:
 *   java --add-exports=java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED buildtools/AndroidRes.java --key=value ...
 * Modes (chosen by the arguments present; run in this order):
 *   1 --sources=FILE --src=DIR --stage=DIR   copy the source files FILE names (relative to DIR) into the stage dir
 *   2 --aar-dir=DIR --work=DIR --classes=DIR unpack every AAR into WORK/aar/NAME, extract its classes (jetified) into CLASSES
 *   3 + --manifest --res --gen --apk --extra-packages [--assets] [--test-config]
 *                                            make AAR res readable by Debian's aapt 1, run aapt package (resources apk,
 *                                            R.java of the app and extra packages), compact R.java per AAR package,
 *                                            Robolectric's test_config.properties
 *   4 --jetify-jars=DIR                      jetify, in place, every class in every jar of DIR (annotation processors)
 *   5 --arouter-register=CLASSES             make LogisticsCenter.loadRouterMap() register the ARouter route roots
 *                                            (what ARouter's Gradle register plugin injects on a device build)
 * With the pom's arguments everything it writes is under target/.
 */
import java.io.*;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import jdk.internal.org.objectweb.asm.*;

/**
 * Drives an Android build from the command line: each mode runs only when all of its --key=value
 * arguments are present, and the modes run in a fixed order (stage, aars, resources, jetify,
 * arouter). The aars mode writes WORK/aar/NAME folders and CLASSES; the resources mode then reads
 * those folders, and the staged sources when --stage is given. Class files are rewritten in two
 * ways: jetify edits constant-pool strings in place, and the ASM visitors rewrite one method's
 * bytecode. Every mode that caches its work keys the cache on the hash in self, file sizes and
 * modification times.
 */
public class AndroidRes {
    static String self = ""; // hash of this program's source: a new version redoes the cached work
    static final String AAPT = "/usr/bin/aapt", FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Parsed arguments, keyed without the leading "--"; a repeated key keeps its last value.
     * Insertion order matters because resources() adds A.toString() to its fingerprint, so
     * reordering or changing any argument makes the resources run again.
     */
    static final Map<String, String> A = new LinkedHashMap<>();

    /**
     * Every argument must look like --key=value. The value is everything after the first '=', so
     * it may itself contain '='; for example, --a=b=c stores key a with value b=c.
     */
    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int eq = a.indexOf('=');
            if (!a.startsWith("--") || eq < 0) fail("bad argument (expected --key=value): " + a);
            A.put(a.substring(2, eq), a.substring(eq + 1));
        }
        // The single-file source launcher sets this property to the script path. When it is
        // absent, self keeps its initial value and no cache stamp changes with the source.
        String me = System.getProperty("jdk.launcher.sourcefile");
        if (me != null) self = sha(Files.readString(Paths.get(me))).substring(0, 16);
        boolean any = false;
        // The modes are tested in this fixed order: resources reads WORK/aar, which aars fills,
        // and it checks the stage dir for R.java files, which stage fills. A single run with all
        // the arguments therefore sees fresh inputs.
        if (has("sources", "src", "stage")) { any = true; timed("stage", AndroidRes::stage); }
        if (has("aar-dir", "work", "classes")) { any = true; timed("aars", AndroidRes::aars); }
        if (has("aar-dir", "work", "manifest", "res", "gen", "apk", "extra-packages")) { any = true; timed("resources", AndroidRes::resources); }
        if (has("jetify-jars")) { any = true; timed("jetify", AndroidRes::jetifyJars); }
        if (has("arouter-register")) { any = true; timed("arouter", AndroidRes::arouterRegister); }
        if (!any) fail("nothing to do; see the header of buildtools/AndroidRes.java for the arguments");
    }

    /**
     * Lets timed() accept method references to mode methods that throw checked exceptions, which
     * Runnable could not.
     */
    interface Step { void run() throws Exception; }
    static void timed(String name, Step s) throws Exception {
        long t = System.nanoTime();
        s.run();
        log(name + " done in " + (System.nanoTime() - t) / 1_000_000 + " ms");
    }
    /**
     * True only when every key was given. A mode with a missing key is skipped silently rather
     * than reported.
     */
    static boolean has(String... keys) { return Arrays.stream(keys).allMatch(A::containsKey); }
    /**
     * Paths are made absolute and normalized so the startsWith and relativize checks in stage()
     * compare like with like.
     */
    static Path path(String key) { return Paths.get(A.get(key)).toAbsolutePath().normalize(); }
    static void log(String s) { System.out.println("[AndroidRes] " + s); }
    /**
     * Exits the JVM with status 1, so code after a fail(...) call never runs on that branch;
     * callers rely on this instead of returning.
     */
    static void fail(String s) { System.err.println("[AndroidRes] ERROR: " + s); System.exit(1); }

    // ---------------------------------------------------------------- 1. staging of the sources in the build
    static void stage() throws IOException {
        // The list file holds one path per line, relative to src. Blank lines and lines starting
        // with # are skipped, and a leading '-' marks an exclusion. A listed directory contributes
        // every .java and .kt file under it.
        Path list = path("sources"), src = path("src"), stage = path("stage");
        if (!Files.isRegularFile(list)) fail("source list not found: " + list);
        Set<String> selected = new TreeSet<>();
        List<String> excludes = new ArrayList<>();
        for (String raw : Files.readAllLines(list)) {
            String line = raw.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            boolean exclude = line.startsWith("-");
            // Backslashes become slashes, leading "./" and trailing slashes are removed; for
            // example, "./app/ui/" becomes "app/ui".
            String rel = line.substring(exclude ? 1 : 0).strip().replace('\\', '/').replaceAll("^(\\./)+|/+$", "");
            Path p = src.resolve(rel).normalize();
            // After normalize, a path that climbs out of src with ".." no longer starts with src
            // and stops the build.
            if (!p.startsWith(src)) fail("path outside " + src + ": " + line);
            rel = src.relativize(p).toString().replace('\\', '/');
            if (exclude) { excludes.add(rel); continue; }
            if (Files.isDirectory(p)) {
                try (Stream<Path> w = Files.walk(p)) {
                    w.filter(f -> Files.isRegularFile(f) && f.toString().matches(".*\\.(java|kt)$"))
                     .forEach(f -> selected.add(src.relativize(f).toString().replace('\\', '/')));
                }
            } else if (Files.isRegularFile(p)) selected.add(rel);
            else fail(list.getFileName() + ": listed path does not exist: " + rel + " (under " + src + ")");
        }
        // Exclusions are applied after every line has been read, so their position in the file
        // does not matter. An excluded "a/b" removes "a/b" and everything under "a/b/", but not
        // "a/bc/X.java".
        selected.removeIf(r -> excludes.stream().anyMatch(x -> r.equals(x) || r.startsWith(x + "/")));
        int copied = 0, deleted = 0;
        for (String rel : selected) {
            Path from = src.resolve(rel), to = stage.resolve(rel);
            // A file is skipped when the staged copy has the same size and the same millisecond
            // mtime. COPY_ATTRIBUTES below copies the mtime, so an unchanged source still matches
            // on the next run.
            if (Files.isRegularFile(to) && Files.size(to) == Files.size(from)
                    && Files.getLastModifiedTime(to).toMillis() == Files.getLastModifiedTime(from).toMillis()) continue;
            Files.createDirectories(to.getParent());
            Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            copied++;
        }
        if (Files.isDirectory(stage)) {
            List<Path> all;
            // Reverse order visits children before their parents, so a directory emptied by the
            // deletes is seen as empty when its own turn comes.
            try (Stream<Path> w = Files.walk(stage)) { all = w.sorted(Comparator.reverseOrder()).collect(Collectors.toList()); }
            for (Path f : all) {
                // Deletes any staged file no longer selected. The stage dir thus mirrors the
                // selection exactly, and an unlisted source cannot linger in the build.
                if (Files.isRegularFile(f) && !selected.contains(stage.relativize(f).toString().replace('\\', '/'))) { Files.delete(f); deleted++; }
                else if (Files.isDirectory(f) && !f.equals(stage) && isEmptyDir(f)) Files.delete(f);
            }
        }
        log("staged " + selected.size() + " source files into " + stage + " (" + copied + " copied, " + deleted + " removed)");
    }
    static boolean isEmptyDir(Path d) throws IOException { try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); } }

    // ---------------------------------------------------------------- 2. AARs: unpack, extract classes
    /** Unpacks changed AARs into WORK/aar/NAME (res, assets, R.txt, manifest) and their classes into CLASSES. */
    static void aars() throws IOException {
        // extracted-classes.txt lists, one "aarName<TAB>relative path" line each, every file a
        // previous run wrote into CLASSES. It is the only record used to remove stale classes.
        Path aarDir = path("aar-dir"), work = path("work"), classes = path("classes"), unpacked = work.resolve("aar");
        Path listFile = work.resolve("extracted-classes.txt");
        Files.createDirectories(unpacked);
        Files.createDirectories(classes);
        Map<String, List<String>> old = new TreeMap<>(); // aar name -> extracted files (relative to CLASSES)
        if (Files.exists(listFile))
            for (String l : Files.readAllLines(listFile)) {
                int t = l.indexOf('\t');
                // A line with no tab, or one starting with a tab, is ignored.
                if (t > 0) old.computeIfAbsent(l.substring(0, t), k -> new ArrayList<>()).add(l.substring(t + 1));
            }
        Map<String, List<String>> now = new TreeMap<>();
        int changed = 0;
        for (Path aar : aarFiles(aarDir)) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = unpacked.resolve(name), stamp = unpacked.resolve(name + ".stamp");
            // The signature ties the unpack to this program's hash and to the AAR's size and
            // mtime. Changing any of them, or editing the script, forces the AAR to be unpacked
            // again.
            String sig = self + " " + Files.size(aar) + " " + Files.getLastModifiedTime(aar).toMillis();
            List<String> had = old.get(name);
            // An AAR is reused only when its folder and stamp exist, the stamp matches, and every
            // file it extracted earlier is still in CLASSES. Deleting a single class file
            // therefore triggers a full re-extract of that AAR.
            if (had != null && Files.isDirectory(dir) && Files.exists(stamp) && Files.readString(stamp).equals(sig)
                    && had.stream().allMatch(r -> Files.exists(classes.resolve(r)))) { now.put(name, had); continue; }
            changed++;
            deleteTree(dir);
            List<String> out = new ArrayList<>();
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    // Entries whose names contain ".." are skipped so that nothing is written
                    // outside dir or CLASSES.
                    if (e.isDirectory() || n.contains("..")) continue;
                    if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                        try (InputStream in = z.getInputStream(e)) { extractJar(in, classes, out); }
                    } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path to = dir.resolve(n);
                        Files.createDirectories(to.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, to); }
                    }
                }
            }
            // The folder is created even for an AAR with none of those entries, so the isDirectory
            // check above lets it be reused next time.
            Files.createDirectories(dir);
            Files.writeString(stamp, sig);
            now.put(name, out);
        }
        // remove what a previous run extracted and no current AAR holds
        Set<String> keep = now.values().stream().flatMap(List::stream).collect(Collectors.toSet());
        int removed = 0;
        for (Map.Entry<String, List<String>> e : old.entrySet())
            for (String r : e.getValue())
                if (!keep.contains(r) && Files.deleteIfExists(classes.resolve(r))) {
                    removed++;
                    // After a stale file is removed, its now-empty parent folders are pruned
                    // upward, stopping at CLASSES itself.
                    for (Path d = classes.resolve(r).getParent(); !d.equals(classes) && isEmptyDir(d); d = d.getParent()) Files.delete(d);
                }
        for (String name : old.keySet())
            if (!now.containsKey(name)) { deleteTree(unpacked.resolve(name)); Files.deleteIfExists(unpacked.resolve(name + ".stamp")); }
        StringBuilder sb = new StringBuilder();
        now.forEach((n, l) -> l.forEach(r -> sb.append(n).append('\t').append(r).append('\n')));
        Files.writeString(listFile, sb);
        log(now.size() + " AARs in " + aarDir + " (" + changed + " unpacked), " + keep.size() + " class files in " + classes
                + (removed > 0 ? ", " + removed + " stale ones removed" : ""));
    }

    /**
     * Only the top level of aar-dir is read; the result is sorted so the unpack order and
     * fingerprint are stable. A missing dir yields no AARs, not an error.
     */
    static List<Path> aarFiles(Path aarDir) throws IOException {
        if (!Files.isDirectory(aarDir)) return List.of();
        try (Stream<Path> s = Files.list(aarDir)) { return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    }

    /**
     * Writes each entry to CLASSES under its own path and appends that path to out, which becomes
     * the AAR's lines in extracted-classes.txt. Class bytes pass through jetify() first, and the
     * zip entry's mtime is copied to the file.
     */
    static void extractJar(InputStream jar, Path classes, List<String> out) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.contains("..") || n.endsWith("module-info.class")) continue;
            // META-INF is skipped, except Kotlin's module files: kotlinc needs them to see top-level functions
            if (n.startsWith("META-INF/") && !(n.endsWith(".kotlin_module") && n.indexOf('/', 9) < 0)) continue;
            byte[] b = zin.readAllBytes();
            if (n.endsWith(".class")) b = jetify(b);
            Path to = classes.resolve(n);
            Files.createDirectories(to.getParent());
            Files.write(to, b);
            if (e.getLastModifiedTime() != null) Files.setLastModifiedTime(to, e.getLastModifiedTime());
            out.add(n);
        }
    }

    /**
     * The NOFOLLOW_LINKS check treats a dangling symlink as present; a missing path is a no-op.
     * Deleting in reverse sorted order removes contents before their folders.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> w = Files.walk(p)) {
            for (Path f : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    // ---------------------------------------------------------------- jetifier (constant-pool rewrite)
    static final Pattern JET = Pattern.compile("android([/.])support\\1(?:v4\\1app\\1(Fragment|ActivityCompat|ActivityOptionsCompat)(?![\\w])|annotation\\1)");

    /**
     * Rewrites only the fixed set of names matched by JET, keeping the separator the input uses.
     * For example, "android/support/v4/app/Fragment" becomes "androidx/fragment/app/Fragment",
     * "android.support.annotation.NonNull" becomes "androidx.annotation.NonNull", and
     * "android/support/v4/app/FragmentActivity" is left alone because of the (?![\w]) lookahead.
     */
    static String jetifyName(String s) {
        Matcher m = JET.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String sep = m.group(1), cls = m.group(2);
            String to = cls == null ? "androidx/annotation/" : (cls.equals("Fragment") ? "androidx/fragment/app/" : "androidx/core/app/") + cls;
            m.appendReplacement(sb, Matcher.quoteReplacement(to.replace("/", sep)));
        }
        return m.appendTail(sb).toString();
    }

    /**
     * Naive byte search used as a cheap prefilter; an empty needle matches any array.
     */
    static boolean contains(byte[] b, byte[] what) {
        outer:
        for (int i = 0; i + what.length <= b.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return true;
        }
        return false;
    }
    /**
     * Built with the platform default charset; both strings are ASCII, so the bytes are the same
     * in the modified UTF-8 used inside class files.
     */
    static final byte[] SUP1 = "android/support/".getBytes(), SUP2 = "android.support.".getBytes();

    /** Rewrites the CONSTANT_Utf8 entries of a class file (names, descriptors, strings) with the jetifier mapping. */
    static byte[] jetify(byte[] b) throws IOException {
        // Most classes mention neither support prefix and are returned without being parsed.
        // Returning the very same array lets callers detect "unchanged" with a reference
        // comparison, as jetifyJars() does.
        if (!contains(b, SUP1) && !contains(b, SUP2)) return b;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 64);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt()); out.writeInt(in.readInt()); // magic, version
        int n = in.readUnsignedShort();
        out.writeShort(n);
        boolean changed = false;
        // Pool entries are numbered 1 to count-1, which is why the loop starts at 1. Only tag 1
        // (Utf8) is rewritten; every other tag is copied with its fixed byte length so the stream
        // stays aligned.
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: { String s = in.readUTF(), t = jetifyName(s); changed |= !t.equals(s); out.writeUTF(t); break; }
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and double constants occupy two pool slots, so the index skips one extra.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("unknown constant pool tag " + tag);
            }
        }
        // Rewriting a Utf8 string changes neither pool indices nor entry count, so everything
        // after the pool is copied verbatim; a length change only shifts later bytes, and nothing
        // inside a class file points at byte offsets into the pool.
        if (!changed) return b;
        in.transferTo(out);
        return bo.toByteArray();
    }

    /**
     * Each jar is read fully into memory and re-zipped; the original file is replaced only when at
     * least one class changed.
     */
    static void jetifyJars() throws IOException {
        Path dir = path("jetify-jars");
        if (!Files.isDirectory(dir)) fail("no such directory: " + dir);
        List<Path> jars;
        try (Stream<Path> s = Files.list(dir)) { jars = s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList()); }
        for (Path jar : jars) {
            int changed = 0;
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar)); ZipOutputStream zout = new ZipOutputStream(bo)) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    // jetify() returns its input array when nothing changed, so j != b counts
                    // exactly the classes that were rewritten.
                    byte[] b = zin.readAllBytes(), j = e.getName().endsWith(".class") ? jetify(b) : b;
                    if (j != b) changed++;
                    // A fresh ZipEntry is used so the output stream computes its own sizes and CRC
                    // for the possibly different bytes; only the name and mtime are carried over.
                    ZipEntry ne = new ZipEntry(e.getName());
                    if (e.getLastModifiedTime() != null) ne.setLastModifiedTime(e.getLastModifiedTime());
                    zout.putNextEntry(ne);
                    zout.write(j);
                    zout.closeEntry();
                }
            }
            if (changed > 0) {
                // Writing to a sibling .tmp file and then moving it over the jar means a crash
                // mid-write leaves the old jar intact.
                Path tmp = jar.resolveSibling(jar.getFileName() + ".tmp");
                Files.write(tmp, bo.toByteArray());
                Files.move(tmp, jar, StandardCopyOption.REPLACE_EXISTING);
            }
            log("jetified " + jar.getFileName() + ": " + changed + " classes rewritten");
        }
    }

    // ---------------------------------------------------------------- 3. resources
    static void resources() throws Exception {
        // aapt-symbols receives R.txt; aapt-compat-res holds the generated placeholder attrs;
        // aapt-res holds the rewritten copy of each AAR's res.
        Path work = path("work"), manifest = path("manifest"), appRes = path("res"), gen = path("gen"), apk = path("apk");
        Path assets = A.containsKey("assets") ? path("assets") : null;
        Path symbols = work.resolve("aapt-symbols"), compatRes = work.resolve("aapt-compat-res"), aaptRes = work.resolve("aapt-res");
        Path testConfig = A.containsKey("test-config") ? path("test-config") : null;
        if (!Files.isRegularFile(manifest)) fail("manifest not found: " + manifest);
        String appPkg = attr(Files.readString(manifest), "manifest", "package");
        if (appPkg == null) fail(manifest + " has no package=\"...\" (aapt 1 needs it)");
        // Packages may be separated by ':' or ','; for example, "a.b:c.d, e" gives [a.b, c.d, e].
        List<String> extra = Arrays.stream(A.get("extra-packages").split("[:,]")).map(String::strip).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        List<Path> aars = new ArrayList<>();
        // These are the unpacked folders that aars() creates, derived from the current .aar file
        // names.
        for (Path aar : aarFiles(path("aar-dir"))) aars.add(work.resolve("aar").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", "")));

        // up to date? (fingerprint of every input)
        StringBuilder fp = new StringBuilder(self + "\n" + A + "\n");
        // The fingerprint covers every file's path, size and mtime in the inputs, including the
        // aapt binary and the framework apk. A missing or absent input adds a "- path" line, so
        // its later appearance also changes the hash.
        for (Path p : new Path[]{manifest, appRes, assets, Paths.get(AAPT), Paths.get(FRAMEWORK)}) fingerprint(p, fp);
        for (Path aar : aarFiles(path("aar-dir"))) fingerprint(aar, fp);
        // Only the set of staged R.java paths is added, because it decides which library R classes
        // are skipped.
        if (A.containsKey("stage")) fingerprintRs(path("stage"), fp);
        String sum = sha(fp.toString());
        Path sumFile = work.resolve("resources.sha");
        // The work is skipped only when the hash matches and every output still exists, so
        // deleting any output forces a rebuild.
        if (Files.exists(sumFile) && Files.readString(sumFile).equals(sum) && Files.exists(apk) && Files.exists(symbols.resolve("R.txt"))
                && Files.exists(gen.resolve(appPkg.replace('.', '/') + "/R.java")) && (testConfig == null || Files.exists(testConfig))) {
            log("resources up to date (" + apk + ")");
            return;
        }
        // The old hash is removed before any work starts, so a run that fails partway never looks
        // up to date on the next run.
        Files.deleteIfExists(sumFile);

        // rewrite the AARs' res for aapt 1 into WORK/aapt-res/NAME
        Framework fw = new Framework();
        Compat compat = new Compat(fw, work.resolve("aapt-compat.log"));
        deleteTree(aaptRes);
        List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        if (Files.isDirectory(appRes)) resDirs.add(appRes); else log("note: no app res dir " + appRes + ", using the AARs' res only");
        if (assets != null && Files.isDirectory(assets)) assetDirs.add(assets);
        // Macros from all AARs are collected before any res is copied, so an @macro reference
        // resolves even when the macro is defined in a different AAR.
        for (Path aar : aars) if (Files.isDirectory(aar.resolve("res"))) compat.collectMacros(aar.resolve("res"));
        for (Path aar : aars) {
            if (Files.isDirectory(aar.resolve("res")) && !isEmptyDir(aar.resolve("res"))) {
                Path to = aaptRes.resolve(aar.getFileName());
                compat.copyRes(aar.resolve("res"), to);
                resDirs.add(to);
            }
            if (Files.isDirectory(aar.resolve("assets"))) assetDirs.add(aar.resolve("assets"));
        }
        deleteTree(compatRes);
        Files.createDirectories(compatRes.resolve("values"));
        // Written only after every copyRes call, because the placeholders map fills while
        // styleables are being rewritten.
        Files.writeString(compatRes.resolve("values/attrs.xml"), compat.placeholderAttrs());
        resDirs.add(compatRes);
        // Closing flushes the rewrite log, so it is complete when aapt's failure message points
        // the reader to it.
        compat.close();

        // aapt package
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        Files.createDirectories(apk.getParent());
        // With -m, aapt writes R.java under package folders in gen; the appR path below relies on
        // that layout.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        for (Path a : assetDirs) { cmd.add("-A"); cmd.add(a.toString()); }
        cmd.addAll(List.of("-I", FRAMEWORK, "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", symbols.toString()));
        String outText = run(cmd, false);
        if (outText == null) fail("aapt package failed (command above); AAR resource rewrites are logged in " + work.resolve("aapt-compat.log"));
        // Manifest.java files are dropped because the sources provide their own.
        try (Stream<Path> w = Files.walk(gen)) { // drop Manifest.java: the sources have their own
            for (Path f : w.filter(f -> f.getFileName().toString().equals("Manifest.java")).collect(Collectors.toList())) Files.delete(f);
        }
        // aapt's R without its javadoc (5x smaller); the extra packages get the same class, as with aapt --extra-packages (faster)
        Path appR = gen.resolve(appPkg.replace('.', '/') + "/R.java");
        String rText = stripJavadoc(Files.readString(appR));
        Files.writeString(appR, rText);
        for (String pkg : extra) {
            Path out = gen.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            // Only the first "package" line is replaced, so each extra package gets an identical R
            // whose ids equal the app's.
            Files.writeString(out, rText.replaceFirst("\npackage [\\w.]+;", Matcher.quoteReplacement("\npackage " + pkg + ";")));
        }

        // public.xml ids must survive in R
        Map<String, String> built = readSymbols(symbols.resolve("R.txt"));
        Path pub = appRes.resolve("values/public.xml");
        if (Files.exists(pub)) {
            Matcher m = Pattern.compile("<public\\s[^>]*>").matcher(Files.readString(pub));
            int bad = 0;
            while (m.find()) {
                String t = attr(m.group(), "public", "type"), n = attr(m.group(), "public", "name"), id = attr(m.group(), "public", "id");
                if (t == null || n == null || id == null) continue;
                // R.txt writes dotted resource names with underscores, so the public.xml name is
                // converted before the lookup. Long.decode accepts the 0x form used in both files.
                String got = built.get(t + " " + n.replace('.', '_'));
                // Only the first 10 mismatches are logged, but all of them are counted for the
                // failure below. A name missing from R.txt is not counted.
                if (got != null && !Long.decode(got).equals(Long.decode(id))) { if (bad++ < 10) log("WARNING: public.xml " + t + "/" + n + " is " + id + " but aapt gave " + got); }
            }
            if (bad > 0) fail(bad + " ids of " + pub + " were not kept by aapt");
        }

        // compact R per AAR package
        Set<String> skip = new HashSet<>(extra);
        skip.add(appPkg);
        Map<String, Set<String>> libSyms = new TreeMap<>();
        for (Path aar : aars) {
            Path rtxt = aar.resolve("R.txt"), man = aar.resolve("AndroidManifest.xml");
            // An AAR without R.txt, without a manifest or with an empty R.txt has no library R.
            if (!Files.exists(rtxt) || !Files.exists(man) || Files.size(rtxt) == 0) continue;
            String pkg = attr(Files.readString(man), "manifest", "package");
            if (pkg == null || skip.contains(pkg)) continue;
            // An R.java already among the staged sources for this package would clash with a
            // generated one, so generation is skipped.
            if (A.containsKey("stage") && Files.exists(path("stage").resolve(pkg.replace('.', '/') + "/R.java"))) { log("R of " + pkg + " is in the sources; not generated"); continue; }
            Set<String> syms = libSyms.computeIfAbsent(pkg, k -> new TreeSet<>());
            for (String l : Files.readAllLines(rtxt)) {
                String[] f = l.split(" ", 4);
                // From an R.txt line such as "int string title 0x7f0e0001", only "string title" is
                // kept; values come from this build's R.txt, since library ids change once merged.
                if (f.length >= 3) syms.add(f[1] + " " + f[2]);
            }
        }
        List<String> omitted = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : libSyms.entrySet()) writeLibraryR(gen, e.getKey(), e.getValue(), built, omitted);
        // Written on every run, even when empty, so the file never shows symbols from an earlier
        // build.
        Files.write(work.resolve("omitted-library-symbols.txt"), omitted);

        // Robolectric reads these keys to find the resources apk, the package of R and the
        // manifest.
        if (testConfig != null) {
            Files.createDirectories(testConfig.getParent());
            Files.writeString(testConfig, "#written by buildtools/AndroidRes.java\n"
                    + "android_resource_apk=" + apk + "\nandroid_custom_package=" + appPkg + "\nandroid_merged_manifest=" + manifest + "\n");
        }
        // The hash is saved last, so only a run that reached this point counts as up to date.
        Files.writeString(sumFile, sum);
        log("aapt: " + resDirs.size() + " res dirs -> " + apk + " (" + Files.size(apk) / 1024 + " KB), R for " + appPkg + " + "
                + extra.size() + " extra packages, " + libSyms.size() + " library R classes (" + omitted.size()
                + " library symbols omitted, see " + work.resolve("omitted-library-symbols.txt") + ")");
    }

    static String stripJavadoc(String s) {
        StringBuilder sb = new StringBuilder(s.length() / 4);
        int i = 0;
        for (int j; (j = s.indexOf("/**", i)) >= 0; ) {
            int k = s.indexOf("*/", j + 3);
            if (k < 0) break;
            int lineStart = j;
            while (lineStart > i && s.charAt(lineStart - 1) == ' ') lineStart--;
            sb.append(s, i, lineStart);
            i = k + 2;
            if (i < s.length() && s.charAt(i) == '\n') i++;
        }
        return sb.append(s, i, s.length()).toString();
    }

    static void fingerprint(Path p, StringBuilder sb) throws IOException {
        // A null path is appended as "- null", which keeps the fingerprint layout stable when
        // --assets is not given.
        if (p == null || !Files.exists(p)) { sb.append("- ").append(p).append('\n'); return; }
        try (Stream<Path> w = Files.walk(p)) {
            // Sorting makes the text independent of directory walk order, so the same tree always
            // hashes the same.
            w.filter(Files::isRegularFile).sorted().forEach(f -> {
                try { sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n'); }
                catch (IOException e) { throw new UncheckedIOException(e); }
            });
        }
    }
    /** The set of R.java files among the staged sources decides which library R classes are written. */
    static void fingerprintRs(Path stage, StringBuilder sb) throws IOException {
        if (!Files.isDirectory(stage)) return;
        try (Stream<Path> w = Files.walk(stage)) { w.filter(f -> f.getFileName().toString().equals("R.java")).sorted().forEach(f -> sb.append(f).append('\n')); }
    }
    static String sha(String s) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    /** Value of attribute NAME on the first ELEMENT tag of the XML text (simple regex, enough for manifests/public.xml). */
    static String attr(String xml, String element, String name) {
        // Only the first tag of that element is examined; a missing tag or attribute yields null.
        // The value must be double-quoted.
        Matcher t = Pattern.compile("<" + element + "\\b[^>]*>", Pattern.DOTALL).matcher(xml);
        if (!t.find()) return null;
        Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(t.group());
        return m.find() ? m.group(1) : null;
    }

    /** aapt's R.txt: "int type name 0x..." / "int[] styleable Name { ... }" -> "type name" -> value text. */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        // Lines with fewer than four fields are ignored. A repeated "type name" keeps its last
        // value.
        Map<String, String> m = new HashMap<>();
        for (String l : Files.readAllLines(rtxt)) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) m.put(f[1] + " " + f[2], f[0].equals("int[]") ? f[3].replace(" ", "") : f[3]);
        }
        return m;
    }

    static void writeLibraryR(Path gen, String pkg, Set<String> syms, Map<String, String> built, List<String> omitted) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        for (String s : syms) {
            // A symbol that this build's R.txt does not have is reported in omitted rather than
            // given a made-up value.
            String v = built.get(s), type = s.substring(0, s.indexOf(' ')), name = s.substring(s.indexOf(' ') + 1);
            if (v == null) { omitted.add(pkg + " " + s); continue; }
            // Values starting with "{" come from int[] styleable lines, so they become array
            // fields; for example, "styleable Foo" gives "int[] Foo = {0x7f010001,0x7f010002};".
            byType.computeIfAbsent(type, k -> new ArrayList<>()).add((v.startsWith("{") ? "int[] " : "int ") + name + " = " + v + ";");
        }
        StringBuilder sb = new StringBuilder("/* Generated by buildtools/AndroidRes.java from the library's R.txt and this build's resource ids. */\npackage " + pkg + ";\n\npublic final class R {\n");
        // byType is a TreeMap and syms a TreeSet, so the generated file is sorted and the same
        // inputs produce the same text.
        byType.forEach((t, fields) -> {
            sb.append("  public static final class ").append(t).append(" {\n");
            for (String f : fields) sb.append("    public static final ").append(f).append('\n');
            sb.append("  }\n");
        });
        Path out = gen.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("}\n"));
    }

    /** Runs a command, echoing its output; returns the output, or null when it failed (and failOnError is false). */
    static String run(List<String> cmd, boolean failOnError) throws Exception {
        // stderr is merged into stdout, and the output is read to the end before waitFor, so a
        // process that writes a lot cannot block on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.out.println(String.join(" ", cmd));
            System.out.print(out);
            if (failOnError) fail(cmd.get(0) + " exited with " + rc);
            return null;
        }
        return out;
    }

    /** The public resources of the framework apk given to aapt with -I, and its API level. */
    static class Framework {
        /**
         * Filled from "aapt dump resources"; an entry is added only when its flags have bit
         * 0x40000000 set. Entries are stored as "type/name", for example "attr/textColor".
         */
        final Set<String> publicRes = new HashSet<>(); // "type/name"
        final int api;
        Framework() throws Exception {
            // Both dumps run with failOnError, so a broken aapt or framework apk stops the build
            // here.
            String badging = run(List.of(AAPT, "dump", "badging", FRAMEWORK), true);
            Matcher m = Pattern.compile("versionCode='(\\d+)'").matcher(badging);
            if (!m.find()) fail("no API level in aapt dump badging " + FRAMEWORK);
            // The framework's versionCode is taken as its API level and is compared with -vN
            // folder qualifiers in copyRes.
            api = Integer.parseInt(m.group(1));
            Matcher r = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/(\\S+): flags=0x(\\w+)").matcher(run(List.of(AAPT, "dump", "resources", FRAMEWORK), true));
            while (r.find()) if ((Long.parseLong(r.group(3), 16) & 0x40000000L) != 0) publicRes.add(r.group(1) + "/" + r.group(2));
        }
        boolean hasAttr(String name) { return publicRes.contains("attr/" + name); }
    }

    // ---------------------------------------------------------------- AAR res rewrites for aapt 1
    static class Compat implements Closeable {
        final Framework fw;
        final PrintWriter log;
        /**
         * Macro name to its trimmed body, shared across all AARs and filled by collectMacros
         * before any copyRes call.
         */
        final Map<String, String> macros = new HashMap<>();
        /**
         * TreeMap keeps the generated attrs.xml sorted; the first format recorded for a name wins.
         */
        final Map<String, String> placeholders = new TreeMap<>(); // android_X -> format
        static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
        static final Pattern COMMENT = Pattern.compile("<!--.*?-->", Pattern.DOTALL);
        static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
        /**
         * Matches both the self-closing <attr .../> and the <attr ...>...</attr> form; group 1
         * holds the attributes and group 2 the body, if any.
         */
        static final Pattern ATTR = Pattern.compile("<attr\\b([^>]*?)(?:/>|>(.*?)</attr>)", Pattern.DOTALL);
        static final Pattern NAME = Pattern.compile("\\bname\\s*=\\s*\"([^\"]*)\""), FORMAT = Pattern.compile("\\bformat\\s*=\\s*\"([^\"]*)\"");
        /**
         * The leading \s* is part of the match, so a dropped style item also takes its indentation
         * with it.
         */
        static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:(\\w+)\"[^>]*?(?:/>|>.*?</item>)", Pattern.DOTALL);
        static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)?(/?)>"), FRACTION = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>\\s*(-?[\\d.]+%p?)\\s*</dimen>");
        /**
         * Matches -vN only when it ends the folder name or is followed by '-'; for example,
         * values-v21 and layout-v23-land match, while values-v21x does not.
         */
        static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?:-|$)");
        static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"");

        Compat(Framework fw, Path logFile) throws IOException { this.fw = fw; log = new PrintWriter(Files.newBufferedWriter(logFile)); }
        public void close() { log.close(); }

        void collectMacros(Path res) throws IOException {
            // Only .xml files in folders whose names start with "values" are searched for macros.
            for (Path f : files(res)) if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).strip());
            }
        }

        void copyRes(Path from, Path to) throws IOException {
            for (Path f : files(from)) {
                String folder = f.getParent().getFileName().toString(), rel = from.relativize(f).toString();
                Matcher v = API_QUALIFIER.matcher(folder);
                // With a framework API of 28, for example, values-v31/... is dropped and logged,
                // while values-v28 is kept.
                if (v.find() && Integer.parseInt(v.group(1)) > fw.api) { log.println("dropped (API > " + fw.api + "): " + from.getParent().getFileName() + "/res/" + rel); continue; }
                Path out = to.resolve(rel);
                Files.createDirectories(out.getParent());
                // Non-XML files are hard-linked to save space and time; when linking fails (for
                // example, across file systems), they are copied instead.
                if (!f.toString().endsWith(".xml")) { try { Files.createLink(out, f); } catch (IOException e) { Files.copy(f, out); } continue; }
                String text, orig;
                // XML that is not valid UTF-8 is copied unchanged rather than rewritten.
                try { text = orig = Files.readString(f); } catch (CharacterCodingException e) { Files.copy(f, out); continue; }
                String where = from.getParent().getFileName() + "/res/" + rel;
                // Macro references are expanded before the values/xml rewrites; an unknown macro
                // is left as written.
                text = replaceAll(MACRO_REF, text, m -> macros.getOrDefault(m.group(1), m.group()));
                text = folder.startsWith("values") ? values(text, where) : xml(text, where);
                if (!text.equals(orig)) log.println("rewritten: " + where);
                Files.writeString(out, text);
            }
        }

        String values(String text, String where) {
            // Comments are removed first, so commented-out tags are not rewritten or counted
            // below.
            text = COMMENT.matcher(text).replaceAll("");
            text = MACRO.matcher(text).replaceAll("");
            // <id name="x"/> becomes <item type="id" name="x"/>, keeping its attributes and the
            // self-closing slash; the closing tag is changed on the next line.
            text = ID_TAG.matcher(text).replaceAll(m -> Matcher.quoteReplacement("<item type=\"id\"" + Objects.toString(m.group(1), "") + m.group(2) + ">"));
            text = text.replace("</id>", "</item>");
            // A percent dimen becomes a fraction item; for example, <dimen name="w">50%p</dimen>
            // becomes <item name="w" type="dimen" format="fraction">50%p</item>.
            text = FRACTION.matcher(text).replaceAll("<item$1 type=\"dimen\" format=\"fraction\">$2</item>");
            text = replaceAll(STYLEABLE, text, s -> {
                Set<String> seen = new HashSet<>();
                String body = replaceAll(ATTR, s.group(2), a -> {
                    Matcher n = NAME.matcher(a.group(1));
                    if (!n.find()) return a.group();
                    String name = n.group(1);
                    // A second <attr> with the same name inside one styleable is removed.
                    if (!seen.add(name)) return "";
                    if (!name.startsWith("android:")) return a.group();
                    String bare = name.substring(8);
                    // A framework attr is reduced to a bare reference, dropping any format or body
                    // the AAR gave it.
                    if (fw.hasAttr(bare)) return "<attr name=\"" + name + "\"/>";
                    Matcher f = FORMAT.matcher(a.group(1));
                    // An android: attr missing from the framework is renamed android_NAME and
                    // declared once in aapt-compat-res with the AAR's format, or with a broad
                    // union of formats when none was given.
                    placeholders.putIfAbsent("android_" + bare, f.find() ? f.group(1) : "reference|string|integer|boolean|color|float|dimension|fraction");
                    log.println("placeholder attr android_" + bare + " in " + where);
                    return "<attr name=\"android_" + bare + "\"/>";
                });
                return s.group(1) + body + s.group(3);
            });
            // Style items that set an android: attr the framework lacks are dropped, after the
            // styleables are done.
            return replaceAll(STYLE_ITEM, text, m -> keepIfKnown(m, where));
        }

        String xml(String text, String where) {
            // Every "@id/" reference in layouts and similar XML becomes "@+id/", so aapt creates
            // the id even when no file declares it.
            text = text.replace("\"@id/", "\"@+id/");
            // Any android:NAME="..." attribute whose NAME is not a public framework attr is
            // removed along with the whitespace before it.
            return replaceAll(XML_ANDROID_ATTR, text, m -> keepIfKnown(m, where));
        }

        /** The match (an android:NAME attribute or style item) if the framework has attr NAME, else "" (dropped, logged). */
        String keepIfKnown(MatchResult m, String where) {
            if (fw.hasAttr(m.group(1))) return m.group();
            log.println("dropped android:" + m.group(1) + " (not in the framework) in " + where);
            return "";
        }

        String placeholderAttrs() {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- android: attrs the framework of aapt's -I lacks, used by AAR styleables -->\n<resources>\n");
            placeholders.forEach((n, f) -> sb.append("  <attr name=\"").append(n).append("\" format=\"").append(f).append("\"/>\n"));
            return sb.append("</resources>\n").toString();
        }

        /**
         * Sorted so that files are processed, and the log is written, in a stable order.
         */
        static List<Path> files(Path dir) throws IOException {
            try (Stream<Path> w = Files.walk(dir)) { return w.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
        }
    }

    /**
     * The function's result is quoted, so '$' and '\' in replacement text are inserted literally
     * instead of being read as group references.
     */
    static String replaceAll(Pattern p, String text, Function<MatchResult, String> f) {
        return p.matcher(text).replaceAll(m -> Matcher.quoteReplacement(f.apply(m)));
    }

    // ---------------------------------------------------------------- 5. ARouter register (build-time, like the Gradle plugin)
    static final String LC = "com/alibaba/android/arouter/core/LogisticsCenter";

    static void arouterRegister() throws IOException {
        // Route classes are looked for only directly in the routes package folder of CLASSES; a
        // missing LogisticsCenter skips the mode without failing.
        Path classes = path("arouter-register"), lcFile = classes.resolve(LC + ".class"), routes = classes.resolve("com/alibaba/android/arouter/routes");
        if (!Files.exists(lcFile)) { log("no " + LC + ".class in " + classes + "; ARouter register skipped"); return; }
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(routes))
            try (Stream<Path> s = Files.list(routes)) {
                // Only names of the form ARouter$$Root$$X, ARouter$$Providers$$X or
                // ARouter$$Interceptors$$X are taken, and they are sorted so the injected code is
                // the same on every run. For example, ARouter$$Root$$app.class gives
                // com.alibaba.android.arouter.routes.ARouter$$Root$$app.
                s.map(p -> p.getFileName().toString()).filter(n -> n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^$]+\\.class"))
                 .sorted().forEach(n -> names.add("com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6)));
            }
        byte[] orig = Files.readAllBytes(lcFile);
        ClassReader cr = new ClassReader(orig);
        // Passing the reader lets unchanged methods be copied as they are. COMPUTE_MAXS recomputes
        // the max stack, which grows by one for each injected LDC, while the existing stack map
        // frames are kept.
        ClassWriter cw = new ClassWriter(cr, ClassWriter.COMPUTE_MAXS);
        boolean[] found = {false};
        int[] removed = {0};
        cr.accept(new ClassVisitor(Opcodes.ASM7, cw) {
            @Override public MethodVisitor visitMethod(int acc, String name, String desc, String sig, String[] exc) {
                MethodVisitor mv = super.visitMethod(acc, name, desc, sig, exc);
                if (!name.equals("loadRouterMap") || !desc.equals("()V")) return mv;
                found[0] = true;
                return new RegisterInjector(mv, names, removed);
            }
        }, 0);
        if (!found[0]) fail(LC + " has no loadRouterMap()V");
        byte[] patched = cw.toByteArray();
        // With no route classes and nothing to remove, the file is left alone. When earlier
        // injections were removed but no names remain, the stripped class is written.
        if (names.isEmpty() && removed[0] == 0) { log("no ARouter route classes in " + routes + "; LogisticsCenter unchanged"); return; }
        // The earlier injections are removed and then added again, so an unchanged route set
        // produces identical bytes and the file is not rewritten.
        if (Arrays.equals(patched, orig)) { log("LogisticsCenter already registers " + names.size() + " route classes"); return; }
        Files.write(lcFile, patched);
        log("LogisticsCenter.loadRouterMap() now registers " + names.size() + " route classes: " + names.stream().map(n -> n.substring(n.lastIndexOf('.') + 1)).collect(Collectors.joining(", ")));
    }

    /** Drops register("...") calls a previous run put in, and calls register(name) for each name before every return. */
    static class RegisterInjector extends MethodVisitor {
        /**
         * Fully qualified route class names, each passed as the String argument of one injected
         * register call.
         */
        final List<String> names;
        /**
         * Single-element array shared with arouterRegister() so the count of removed calls is
         * visible after the visit.
         */
        final int[] removed;
        String pendingLdc; // an LDC String held back until we know whether register() follows
        RegisterInjector(MethodVisitor mv, List<String> names, int[] removed) { super(Opcodes.ASM7, mv); this.names = names; this.removed = removed; }
        /**
         * Emits a held-back LDC so that the instruction order stays as it was. Every visit method
         * other than the register check calls this first.
         */
        void flush() { if (pendingLdc != null) { super.visitLdcInsn(pendingLdc); pendingLdc = null; } }
        @Override public void visitLdcInsn(Object v) { flush(); if (v instanceof String) pendingLdc = (String) v; else super.visitLdcInsn(v); }
        @Override public void visitMethodInsn(int op, String owner, String name, String desc, boolean itf) {
            // An LDC String followed directly by the static register(String) call is a pair
            // inserted by an earlier run; both are dropped. Any other call first emits the
            // held-back LDC.
            if (pendingLdc != null && op == Opcodes.INVOKESTATIC && owner.equals(LC) && name.equals("register") && desc.equals("(Ljava/lang/String;)V")) { pendingLdc = null; removed[0]++; return; }
            flush();
            super.visitMethodInsn(op, owner, name, desc, itf);
        }
        @Override public void visitInsn(int op) {
            flush();
            if (op == Opcodes.RETURN)
                for (String n : names) { super.visitLdcInsn(n); super.visitMethodInsn(Opcodes.INVOKESTATIC, LC, "register", "(Ljava/lang/String;)V", false); }
            super.visitInsn(op);
        }
        @Override public void visitLabel(Label l) { flush(); super.visitLabel(l); }
        @Override public void visitFrame(int t, int nl, Object[] l, int ns, Object[] s) { flush(); super.visitFrame(t, nl, l, ns, s); }
        @Override public void visitLineNumber(int line, Label l) { flush(); super.visitLineNumber(line, l); }
        @Override public void visitVarInsn(int op, int v) { flush(); super.visitVarInsn(op, v); }
        @Override public void visitFieldInsn(int op, String o, String n, String d) { flush(); super.visitFieldInsn(op, o, n, d); }
        @Override public void visitJumpInsn(int op, Label l) { flush(); super.visitJumpInsn(op, l); }
        @Override public void visitTypeInsn(int op, String t) { flush(); super.visitTypeInsn(op, t); }
        @Override public void visitIntInsn(int op, int v) { flush(); super.visitIntInsn(op, v); }
        @Override public void visitIincInsn(int v, int i) { flush(); super.visitIincInsn(v, i); }
        @Override public void visitInvokeDynamicInsn(String n, String d, Handle h, Object... a) { flush(); super.visitInvokeDynamicInsn(n, d, h, a); }
        @Override public void visitTableSwitchInsn(int mn, int mx, Label d, Label... l) { flush(); super.visitTableSwitchInsn(mn, mx, d, l); }
        @Override public void visitLookupSwitchInsn(Label d, int[] k, Label[] l) { flush(); super.visitLookupSwitchInsn(d, k, l); }
        @Override public void visitMultiANewArrayInsn(String d, int n) { flush(); super.visitMultiANewArrayInsn(d, n); }
        /**
         * Flushing here and in visitEnd ensures that an LDC held back at the end of the method is
         * still written.
         */
        @Override public void visitMaxs(int s, int l) { flush(); super.visitMaxs(s, l); }
        @Override public void visitEnd() { flush(); super.visitEnd(); }
    }
}
