/*
 * Build step (run by android-prep.sh, `java scripts/Jetify.java DIR...`): some served AARs (ARouter,
 * SmartRefreshLayout) are compiled against the old Android support library and rely on the Android
 * Gradle plugin's jetifier to be pointed at AndroidX. This does the same for the classes merged into
 * DIR: in every .class file it rewrites the support-library class names in the constant pool to their
 * AndroidX names. A support-package name that is a class of its own there (androidx keeps a few) or that
 * it does not know stays as it is; an unknown one is reported.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * main must run first: it sets dirs, which exists reads while map rewrites names.
 */
public class Jetify {
    /**
     * Exact old-to-new internal names, checked before the prefix rules and the exists lookup in
     * map.
     */
    static final Map<String, String> MAP = new LinkedHashMap<>();
    static {
        MAP.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        MAP.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        MAP.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        MAP.put("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
    }
    /**
     * A match cannot end in '/', and '$' or ';' ends it, so
     * "Landroid/support/v4/app/Fragment$SavedState;" becomes
     * "Landroidx/fragment/app/Fragment$SavedState;".
     */
    static final Pattern NAME = Pattern.compile("android/support/[A-Za-z0-9_/]*[A-Za-z0-9_]");
    /**
     * Raw-byte form of the prefix, so main skips parsing files that lack it.
     */
    static final byte[] MARK = "android/support/".getBytes(StandardCharsets.ISO_8859_1);
    static String[] dirs;

    public static void main(String[] args) throws IOException {
        int changed = 0;
        dirs = args;
        for (String dir : args) {
            if (!Files.isDirectory(Path.of(dir))) continue;
            try (Stream<Path> files = Files.walk(Path.of(dir))) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    byte[] in = Files.readAllBytes(p);
                    if (indexOf(in, MARK) < 0) continue;
                    byte[] out = rewrite(in);
                    // Files whose names were all kept are not written back or counted.
                    if (java.util.Arrays.equals(in, out)) continue;
                    Files.write(p, out);
                    changed++;
                }
            }
        }
        System.out.println("jetify: " + changed + " class files pointed at AndroidX");
    }

    /**
     * Each match takes the first rule that applies: table, annotation prefix, NestedScrolling
     * prefix, class present in dirs, else report and keep.
     */
    static String map(String s) {
        Matcher m = NAME.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String name = m.group();
            String to = MAP.get(name);
            // 27 is the length of "android/support/annotation/", so
            // "android/support/annotation/NonNull" becomes "androidx/annotation/NonNull".
            if (to == null && name.startsWith("android/support/annotation/")) to = "androidx/annotation/" + name.substring(27);
            // 24 is the length of "android/support/v4/view/", so NestedScrollingChild2 lands in
            // "androidx/core/view/".
            if (to == null && name.startsWith("android/support/v4/view/NestedScrolling")) to = "androidx/core/view/" + name.substring(24);
            if (to == null && exists(name)) to = name;
            if (to == null) {
                // Reported once per occurrence, not once per name.
                System.out.println("jetify: no AndroidX name for " + name);
                to = name;
            }
            // quoteReplacement stops a '$' or backslash in the new name from being read as a group
            // reference.
            m.appendReplacement(out, Matcher.quoteReplacement(to));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * Only CONSTANT_Utf8 entries change; every other entry is copied as read, so pool indices stay
     * valid.
     */
    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream r = new DataInputStream(new java.io.ByteArrayInputStream(in));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream w = new DataOutputStream(buf);
        w.writeInt(r.readInt());
        w.writeShort(r.readUnsignedShort());
        w.writeShort(r.readUnsignedShort());
        // The count is one more than the entries, because index 0 is unused.
        int count = r.readUnsignedShort();
        w.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = r.readUnsignedByte();
            w.writeByte(tag);
            switch (tag) {
                case 1: {
                    byte[] b = new byte[r.readUnsignedShort()];
                    r.readFully(b);
                    // Class names are ASCII, so Latin-1 keeps every other byte of modified UTF-8 as it is.
                    byte[] o = map(new String(b, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
                    w.writeShort(o.length);
                    w.write(o);
                    break;
                }
                // One two-byte index: Class, String, MethodType, Module, Package.
                case 7: case 8: case 16: case 19: case 20: w.writeShort(r.readUnsignedShort()); break;
                case 15: w.writeByte(r.readUnsignedByte()); w.writeShort(r.readUnsignedShort()); break;
                // Four bytes: Integer, Float, or two indices for member references, NameAndType
                // and the dynamic entries.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: w.writeInt(r.readInt()); break;
                // Long and Double fill two slots: with count 5 and a Long at 3, the loop reads
                // only indices 1, 2 and 3.
                case 5: case 6: w.writeLong(r.readLong()); i++; break;
                // An unknown entry's size cannot be known, so the run stops here.
                default: throw new IOException("unknown constant pool tag " + tag);
            }
        }
        // The rest refers to the pool only by index, so it is copied unchanged.
        w.write(r.readAllBytes());
        return buf.toByteArray();
    }

    static boolean exists(String name) {
        // Path.of turns the slash name "a/b/C" into a/b/C.class under each directory.
        for (String d : dirs) if (Files.exists(Path.of(d, name + ".class"))) return true;
        return false;
    }

    /**
     * First index of b in a, or -1; if b is longer than a the loop never runs.
     */
    static int indexOf(byte[] a, byte[] b) {
        outer:
        for (int i = 0; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
