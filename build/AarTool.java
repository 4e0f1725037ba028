/*
 * Turns a list of AAR files into input that the older aapt and Robolectric can use. main reads
 * key=value arguments and fills fwAttrs from a dump of the framework apk. It then unpacks each AAR
 * and passes its res/ through sanitize, which uses domFix and fixXml. One aapt package run
 * compiles the app's res and all sanitized library res into the apk and the app's symbol file, and
 * writeLibraryR turns those symbols into one R per library. fwAttrs must be filled before any
 * sanitize call, and lib tells count which AAR a rewrite belongs to.
 */
import java.io.*; import java.nio.file.*; import java.util.*; import java.util.regex.*; import java.util.zip.*;
import javax.xml.parsers.*; import javax.xml.transform.*; import javax.xml.transform.dom.DOMSource; import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*; import static java.nio.charset.StandardCharsets.UTF_8;
/** `java build/AarTool.java key=value...`: unpack AARs (classes into the class dirs), rewrite their res/ (made for aapt2) for Debian's aapt 10
 *  + API 29 framework, run aapt, write each library's R from its R.txt with the app's ids, write Robolectric's test_config.properties. */
public class AarTool {
  /**
   * Compared with getNamespaceURI in fixXml, and declared as prefixes on the root of every file
   * that fixXml extracts.
   */
  static final String ANDROID = "http://schemas.android.com/apk/res/android", AAPT = "http://schemas.android.com/aapt";
  static final int MAX_SDK = 29;                                     // what the framework-res.apk given to aapt knows
  /**
   * fwAttrs holds framework attr names without the android: prefix. stats maps a library to rule
   * counts, both sorted by TreeMap. lib is the AAR being sanitized, and rewritten counts the files
   * that changed.
   */
  static final Set<String> fwAttrs = new HashSet<>(); static final Map<String, Map<String, Integer>> stats = new TreeMap<>(); static String lib = ""; static int rewritten = 0;
  /**
   * Adds one hit for rule under the current lib; for example, two dropped lStar attributes in one
   * AAR give {attr-android:lStar=2} under that AAR's name.
   */
  static void count(String rule) { stats.computeIfAbsent(lib, k -> new TreeMap<>()).merge(rule, 1, Integer::sum); }
  public static void main(String[] args) throws Exception {
    // Each argument splits at its first '=', so a value may itself contain '='. A repeated key
    // keeps its last value, and an argument without '=' makes substring throw.
    Map<String, String> o = new HashMap<>(); long t0 = System.currentTimeMillis(); for (String a : args) o.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
    // package is used both as --custom-package and to skip AARs that share the app's package.
    String aapt = o.getOrDefault("aapt", "aapt"), appPkg = o.get("package"), fw = o.get("framework");
    // Paths.get on a missing key throws, so these keys are required.
    Path work = Paths.get(o.get("work")), classes = Paths.get(o.get("classes")), gen = Paths.get(o.get("gen")), apk = Paths.get(o.get("apk"));
    Path assets = work.resolve("_assets"), symbols = work.resolve("_symbols"); for (Path d : List.of(work, classes, gen, assets, symbols, apk.getParent())) Files.createDirectories(d);
    // Runs only when javaSrc is given; readme and appSrc must then be given too.
    if (o.containsKey("javaSrc")) copySources(Paths.get(o.get("javaSrc")), Paths.get(o.get("readme")), Paths.get(o.get("appSrc")));
    // Collects every attr the framework apk defines; a line like "spec resource 0x…
    // android:attr/textColor" adds textColor. readAllBytes reads to the end of the dump before any
    // lookups happen.
    Process dump = new ProcessBuilder(aapt, "dump", "resources", fw).redirectErrorStream(true).start(); Matcher am = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+)").matcher(new String(dump.getInputStream().readAllBytes(), UTF_8)); while (am.find()) fwAttrs.add(am.group(1));
    // App assets are copied first, and AAR assets later fill only names that are still free, so
    // the app's copy wins.
    if (Files.isDirectory(Paths.get(o.get("assets")))) copyTree(Paths.get(o.get("assets")), assets);
    // aarList holds paths joined by File.pathSeparator. resDirs collects the sanitized dirs passed
    // to aapt as -S, and fullR the packages for which aapt writes a complete R.
    List<String> mainAars = Arrays.asList(read(Paths.get(o.get("aarList"))).trim().split(File.pathSeparator)), resDirs = new ArrayList<>(), fullR = new ArrayList<>();
    Map<String, List<Path>> rtxt = new LinkedHashMap<>(); for (String p : mainAars) {  // library package -> its R.txt files; POM order: dependents first
      // Entries that are not .aar files are skipped. foo.aar unpacks into work/foo, which is wiped
      // first so files from an earlier run can't linger.
      if (!p.endsWith(".aar")) continue; Path dir = work.resolve(Paths.get(p).getFileName().toString().replaceAll("\\.aar$", "")); deleteTree(dir); Files.createDirectories(dir);
      try (ZipFile z = new ZipFile(p)) {
        for (ZipEntry e : Collections.list(z.entries())) {
          // Entries under assets/ go to the shared assets dir with the 7-character prefix cut off;
          // everything else keeps its path below the AAR's dir.
          String n = e.getName(); Path t = n.startsWith("assets/") ? assets.resolve(n.substring(7)) : dir.resolve(n); if (e.isDirectory()) continue;
          // Jars are unpacked straight into the class dir, so a class present in two AARs ends up
          // as the later AAR's copy.
          if (n.equals("classes.jar") || n.matches("libs/.*\\.jar")) try (InputStream in = z.getInputStream(e)) { unjar(in, classes); }
          else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt") || (n.startsWith("assets/") && !Files.exists(t))) {
            // Only res/, the manifest, R.txt and not-yet-present assets are extracted; every other
            // entry stays in the zip.
            Files.createDirectories(t.getParent()); try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); } } } }
      // The package comes from the manifest's package="..." attribute; with no manifest nothing
      // matches and the AAR is skipped at the next step.
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.exists(dir.resolve("AndroidManifest.xml")) ? read(dir.resolve("AndroidManifest.xml")) : "");
      // AARs with no package, or with the app's own package, stop here: their classes and assets
      // stay, but their res and R.txt are ignored.
      if (!m.find() || m.group(1).equals(appPkg)) continue; boolean hasRes = Files.isDirectory(dir.resolve("res"));
      // lib is set before sanitize so every count made during the rewrite is filed under this
      // AAR's dir name.
      if (hasRes) { lib = dir.getFileName().toString(); sanitize(dir.resolve("res")); resDirs.add(dir.resolve("res").toString()); }
      // fullR is a ':'-separated list of packages. A package listed there, or one that has res but
      // no R.txt, gets its R from aapt instead of from writeLibraryR.
      if (Files.exists(dir.resolve("R.txt")) && !Arrays.asList(o.getOrDefault("fullR", "").split(":")).contains(m.group(1))) rtxt.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(dir.resolve("R.txt"));
      else if (hasRes && !fullR.contains(m.group(1))) fullR.add(m.group(1));       // no R.txt, or fullR=pkg:pkg: aapt writes a full R
    }
    if (o.containsKey("testAarList"))                                 // AARs only tests need (androidx.test:monitor): classes only
      for (String p : read(Paths.get(o.get("testAarList"))).trim().split(File.pathSeparator)) {
        // Skips AARs already unpacked above; from the rest, only jars are unpacked, into
        // testClasses.
        if (!p.endsWith(".aar") || mainAars.contains(p)) continue; try (ZipFile z = new ZipFile(p)) { for (ZipEntry e : Collections.list(z.entries())) if (e.getName().equals("classes.jar") || e.getName().matches("libs/.*\\.jar"))
          try (InputStream in = z.getInputStream(e)) { unjar(in, Paths.get(o.get("testClasses"))); } }
      }
    // -m writes R.java into package dirs under gen, and --auto-add-overlay lets later -S dirs add
    // resources that earlier ones lack. --output-text-symbols writes the R.txt that writeLibraryR
    // reads.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "-M", o.get("manifest"), "-I", fw, "-J", gen.toString(),
        "-F", apk.toString(), "--custom-package", appPkg, "--output-text-symbols", symbols.toString()));
    // --extra-packages makes aapt write an R with the same ids for each listed package. The app's
    // res comes first and the libraries follow in POM order, so dependents override the libraries
    // they depend on.
    if (!fullR.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", fullR)); } if (Files.isDirectory(Paths.get(o.get("res")))) { cmd.add("-S"); cmd.add(o.get("res")); } for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }  // first -S wins
    // The output is read to its end before waitFor, so a full pipe cannot stall aapt; stderr is
    // merged into the same stream.
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start(); String out = new String(pr.getInputStream().readAllBytes(), UTF_8);
    // On failure, lines containing "arning" (Warning or warning) and blank lines are dropped, the
    // rest are printed, and the tool exits with status 1.
    if (pr.waitFor() != 0) { for (String l : out.split("\n")) if (!l.contains("arning") && !l.isBlank()) System.err.println(l); System.err.println("aapt failed"); System.exit(1); }
    // This call must come after aapt, because it reads the R.txt that aapt has just written into
    // _symbols.
    writeLibraryR(gen, symbols.resolve("R.txt"), rtxt); Path tc = Paths.get(o.get("testConfig")); Files.createDirectories(tc.getParent());
    // All paths are written as absolute paths, so they resolve whatever the test's working dir is.
    Files.write(tc, List.of("android_resource_apk=" + apk.toAbsolutePath(), "android_merged_manifest=" + Paths.get(o.get("manifest")).toAbsolutePath(),
        "android_merged_assets=" + assets.toAbsolutePath(), "android_custom_package=" + appPkg), UTF_8);
    if (o.containsKey("verbose")) stats.forEach((k, v) -> System.out.println("  " + k + " " + v));
    // The library R count adds the packages handled by writeLibraryR to those written through
    // --extra-packages.
    System.out.printf("AarTool: %d AAR res dirs, %d library R classes, %d res files rewritten, %d ms%n", resDirs.size(), rtxt.size() + fullR.size(), rewritten, System.currentTimeMillis() - t0);
  }
  /**
   * Three passes over one AAR's res: drop config dirs above MAX_SDK, collect <macro> values from
   * all values files, then rewrite each XML file as text and, when needed, through domFix.
   */
  static void sanitize(Path res) throws Exception {
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {  // folders for API > 29 (they use @android:color/system_* etc.)
      // For example, values-v31 and values-night-v31 give 31 > 29 and are deleted, counted as
      // drop-dir-v31; drawable-v21 and layout stay.
      for (Path d : ds) { Matcher m = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
        if (m.find() && Integer.parseInt(m.group(1)) > MAX_SDK) { deleteTree(d); count("drop-dir-v" + m.group(1)); } } }
    // The file list is made after the dirs are dropped, so deleted files are never visited.
    List<Path> files = new ArrayList<>(); try (var s = Files.walk(res)) { s.filter(f -> f.toString().endsWith(".xml")).forEach(files::add); } Map<String, String> macros = new HashMap<>();
    // DOTALL lets a macro value span lines, and the lazy .*? ends each match at the first
    // </macro>.
    Pattern mp = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    // Every macro is collected before any file is rewritten, so a use is resolved even when its
    // definition comes later in the walk; a name defined twice keeps the last value.
    for (Path f : files) if (isValues(f)) {   // <macro> (aapt2 only): inline its value at each @macro/ use
      Matcher m = mp.matcher(read(f)); while (m.find()) { macros.put(m.group(1), m.group(2).trim()); count("macro"); } }
    for (Path f : files) { String txt = read(f), orig = txt;
      if (txt.contains("<macro")) txt = mp.matcher(txt).replaceAll("");
      // With <macro name="m_t">@string/t</macro>, android:text="@macro/m_t" becomes
      // android:text="@string/t". An unknown name is left as written, and quoteReplacement keeps
      // any $ or \ in a value literal.
      if (txt.contains("@macro/")) txt = Pattern.compile("@macro/([\\w.]+)").matcher(txt).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      if (!isValues(f) && txt.contains("\"@id/")) txt = txt.replace("\"@id/", "\"@+id/");     // aapt 10 has no forward @id refs
      // Files without one of these markers are never parsed or serialized again.
      if (txt.contains("aapt:attr") || txt.contains("android:") || txt.contains("<id ") || txt.contains("<dimen") || txt.contains("declare-styleable")) txt = domFix(f, txt);
      // rewritten counts files, not single edits.
      if (!txt.equals(orig)) { write(f, txt); rewritten++; }
    }
  }
  /**
   * isValues matches any dir name starting with values, such as values-night. domFix returns the
   * serialized DOM only when something changed, and otherwise the input text unchanged.
   */
  static boolean isValues(Path f) { return f.getParent().getFileName().toString().startsWith("values"); } static String domFix(Path f, String txt) throws Exception {
    // Namespace awareness lets fixXml test getNamespaceURI and getLocalName instead of literal
    // prefixes.
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); dbf.setNamespaceAware(true);
    // ch is a one-element array so that fixXml's recursive calls can report a change back.
    Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(txt.getBytes(UTF_8))); Element root = doc.getDocumentElement(); boolean[] ch = {false};
    // Each non-values file gets a fresh counter, so its extracted aapt:attr files are numbered
    // from 0.
    if (!isValues(f)) fixXml(root, f, new int[]{0}, ch);  // values: below
    else for (Element e : kids(root)) {
      String tag = e.getTagName(), name = e.getAttribute("name");
      // The replacement keeps only the name; any other attribute on the <id> element is dropped.
      if (tag.equals("id")) { ch[0] = true; count("<id>");              // <id name=x/> -> <item type="id" name=x/>
        Element it = doc.createElement("item"); it.setAttribute("type", "id"); it.setAttribute("name", name); root.replaceChild(it, e);
      } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) { ch[0] = true; count("fraction-dimen");
        // For example, <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
        // name="w">50%</item>.
        Element it = doc.createElement("item"); it.setAttribute("type", "dimen"); it.setAttribute("format", "fraction"); it.setAttribute("name", name);
        it.setTextContent(e.getTextContent().trim()); root.replaceChild(it, e);
      } else if (tag.equals("declare-styleable")) {
        // seen is kept per styleable, so the same attr may still appear in different styleables.
        Set<String> seen = new HashSet<>();
        // kids returns a copy, so at can be removed inside the loop; other elements are left as
        // they are.
        for (Element at : kids(e)) { if (!at.getTagName().equals("attr")) continue;
          // android:lStar is not in the API 29 set, so it is removed. android:textColor is known,
          // so it is kept but loses its format and its children.
          String n = at.getAttribute("name"); boolean android = n.startsWith("android:"), unknown = android && !fwAttrs.contains(n.substring(8));
          if (android && !unknown && (at.hasAttribute("format") || at.hasChildNodes())) {    // aapt 10: "has already been defined"
            at.removeAttribute("format"); while (at.getFirstChild() != null) at.removeChild(at.getFirstChild()); ch[0] = true; count("android-attr-format"); }
          // A known android attr can be stripped above and still be removed here if it repeats an
          // earlier name; the count tells which case applied.
          if (!seen.add(n) || unknown) { e.removeChild(at); ch[0] = true; count(unknown ? "styleable-" + n : "dup-attr"); }
        }
      } else if (tag.equals("style")) for (Element it : kids(e)) { String n = it.getAttribute("name");
        if (n.startsWith("android:") && !fwAttrs.contains(n.substring(8))) { e.removeChild(it); ch[0] = true; count("style-" + n); } }
    }
    // Returning the original text keeps an unchanged file byte-identical, so sanitize neither
    // writes it nor counts it.
    return ch[0] ? serialize(doc) : txt;
  }
  /**
   * Depth-first walk that drops android attributes the framework lacks and turns each aapt:attr
   * child into a sibling file plus a reference. n numbers those files per source file.
   */
  static void fixXml(Element e, Path f, int[] n, boolean[] ch) throws Exception {
    NamedNodeMap at = e.getAttributes();                               // android:X unknown to API 29 (android:lStar ...): dropped
    // The loop runs backwards because a removal shifts the later indices of the live NamedNodeMap.
    for (int i = at.getLength() - 1; i >= 0; i--) { Attr a = (Attr) at.item(i);
      if (ANDROID.equals(a.getNamespaceURI()) && !fwAttrs.contains(a.getLocalName())) { e.removeAttributeNode(a); ch[0] = true; count("attr-android:" + a.getLocalName()); } }
    for (Element c : kids(e)) {
      // Ordinary children are handled recursively; only aapt:attr children are extracted.
      if (!(AAPT.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName()))) { fixXml(c, f, n, ch); continue; }
      // inline resource <aapt:attr name="android:animation"><objectAnimator/></aapt:attr> (aapt2 only) -> its own file + a reference
      String name = f.getFileName().toString().replace(".xml", "") + "__" + n[0]++, type = f.getParent().getFileName().toString().replaceAll("-.*", "");
      // The first element inside aapt:attr, copied deep, becomes the root of the new document.
      Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument(); Element copy = (Element) nd.importNode(kids(c).get(0), true); nd.appendChild(copy);
      copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID); copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:aapt", AAPT);
      // The new file is not in sanitize's list, so domFix runs on it here; a nested aapt:attr
      // inside it becomes ic__1__0.
      Path nf = f.resolveSibling(name + ".xml"); write(nf, serialize(nd)); write(nf, domFix(nf, read(nf)));
      // The aapt:attr's name says which attribute of e gets the reference; name="android:drawable"
      // becomes android:drawable="@drawable/ic__1".
      String attr = c.getAttribute("name"), ref = "@" + type + "/" + name; e.removeChild(c); ch[0] = true; count("aapt:attr");
      // Names starting with android: go into the android namespace; any other name is set as a
      // plain attribute with its literal name.
      if (attr.startsWith("android:")) e.setAttributeNS(ANDROID, attr, ref); else e.setAttribute(attr, ref);
    }
  }
  /** Each library's own symbols (its R.txt, as AGP does: non-transitive) with the ids aapt gave the app. */
  static void writeLibraryR(Path gen, Path appSymbols, Map<String, List<Path>> rtxt) throws IOException {
    Map<String, String> app = new HashMap<>();                         // "type name" -> value
    // An R.txt line has the fields java type, resource type, name and value. The limit of 4 keeps
    // an int[] value "{ …, … }" whole in f[3], and shorter lines are dropped.
    for (String l : Files.readAllLines(appSymbols)) { String[] f = l.split(" ", 4); if (f.length == 4) app.put(f[1] + " " + f[2], f[3]); }
    // TreeMaps sort the nested classes and their fields, so the output does not change from run to
    // run.
    for (var en : rtxt.entrySet()) { Map<String, Map<String, String>> byType = new TreeMap<>();
      // All R.txt files of one package are merged; a name that repeats keeps the value from its
      // last line.
      for (Path r : en.getValue()) for (String l : Files.readAllLines(r)) {
        String[] f = l.split(" ", 4); if (f.length < 4) continue;
        // The library supplies only the names; each value comes from the app's symbols, so the ids
        // match the apk that aapt built.
        String v = app.get(f[1] + " " + f[2]); Matcher m = Pattern.compile("(.*)_android_(.*)").matcher(f[2]);
        // index of an android attr removed above (ColorStateListItem_android_lStar): point it at the app-namespace twin
        if (v == null && f[0].equals("int") && f[1].equals("styleable") && m.matches()) v = app.getOrDefault("styleable " + m.group(1) + "_" + m.group(2), "0");
        // Symbols with no app value are left out. A styleable like
        // ColorStateListItem_android_lStar falls back to ColorStateListItem_lStar's value, or to 0
        // if that is missing too.
        if (v != null) byType.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], "public static final " + f[0] + " " + f[2] + " = " + v + ";");
      }
      StringBuilder sb = new StringBuilder("package " + en.getKey() + ";\n/** written by AarTool from R.txt */\npublic final class R {\n");
      byType.forEach((t, fs) -> { sb.append("  public static final class ").append(t).append(" {\n"); fs.values().forEach(x -> sb.append("    ").append(x).append('\n')); sb.append("  }\n"); });
      // Package a.b is written to gen/a/b/R.java.
      Path out = gen.resolve(en.getKey().replace('.', '/')).resolve("R.java"); Files.createDirectories(out.getParent()); write(out, sb.append("}\n").toString());
    }
  }
  /**
   * Only element children are collected, skipping text and comments, into a new list that callers
   * may keep using while they change the tree.
   */
  static List<Element> kids(Element e) { List<Element> l = new ArrayList<>(); for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c); return l; }
  static String serialize(Document d) throws Exception { StringWriter w = new StringWriter(); Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8"); t.transform(new DOMSource(d), new StreamResult(w)); return w.toString(); }
  static void unjar(InputStream in, Path out) throws IOException { ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) { String n = e.getName(); Path t = out.resolve(n).normalize();
      // Skipped entries: directories, paths that normalize to somewhere outside out, each jar's
      // manifest and signature files, module-info and META-INF/versions. This way many jars can
      // share one class dir.
      if (e.isDirectory() || !t.startsWith(out) || n.matches("META-INF/MANIFEST\\.MF|META-INF/.*\\.(SF|RSA|DSA)|.*module-info\\.class|META-INF/versions/.*")) continue;
      // Copying from a ZipInputStream stops at the end of the current entry; an existing file is
      // overwritten.
      Files.createDirectories(t.getParent()); Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING); }
  }
  static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), UTF_8); } static void write(Path p, String s) throws IOException { Files.write(p, s.getBytes(UTF_8)); }
  /** The build leaves out exactly the files that the README's "Not in the build" list names (a line "- `path` ..." each, under src/main/java). */
  static void copySources(Path src, Path readme, Path out) throws IOException {
    // in is true while the lines are under the "Not in the build" heading.
    Set<String> skip = new HashSet<>(); boolean in = false; Matcher m;
    // Every "## " heading resets in. A line "- `ui/Foo.java` why" adds ui/Foo.java, which is
    // matched against paths relative to src.
    for (String l : Files.readAllLines(readme)) { if (l.startsWith("## ")) in = l.startsWith("## Not in the build");
      else if (in && (m = Pattern.compile("^- `([^`]+)`").matcher(l)).find()) skip.add(m.group(1)); }
    // The output is rebuilt from scratch, so files removed from src or newly listed in the README
    // disappear.
    deleteTree(out); int n = 0;
    try (var s = Files.walk(src)) { for (Path x : (Iterable<Path>) s::iterator) { String rel = src.relativize(x).toString();
      if (Files.isDirectory(x) || skip.contains(rel)) continue; Path t = out.resolve(rel); Files.createDirectories(t.getParent());
      Files.copy(x, t, StandardCopyOption.COPY_ATTRIBUTES); n++; } }
    // The second number is the size of the README list, not the number of files it matched.
    System.out.printf("AarTool: %d source files in the build, %d left out (README)%n", n, skip.size());
  }
  /**
   * Reverse order deletes children before their parents, because a directory can only be deleted
   * once it is empty; a missing path does nothing.
   */
  static void deleteTree(Path p) throws IOException { if (Files.exists(p)) try (var s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); } }
  /**
   * The walk yields parents before children, so each directory exists before its files are copied
   * into it; existing files are overwritten.
   */
  static void copyTree(Path from, Path to) throws IOException { try (var s = Files.walk(from)) { for (Path x : (Iterable<Path>) s::iterator) {
    Path t = to.resolve(from.relativize(x).toString()); if (Files.isDirectory(x)) Files.createDirectories(t); else Files.copy(x, t, StandardCopyOption.REPLACE_EXISTING); } } }
}
