// Stand-in for the native dictionary engine: it opens one base file of its own plain format
// (described in stubs/README.md) and does the work the app asks of the engine: word list in the
// engine's order, prefix and exact search, entries rendered to the translator listeners, the
// demo lock, info pages, word forms, similar words, pictures and sounds beside the base.
package com.evrivo.engine;

import com.evrivo.morphology.WordForm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class sldDictionary implements IDictionaryInfo, IBrandDictionary, IMultimediaDictionary {

    /** Id of the base opened last (what sldRegistration reports). */
    static volatile int lastOpenedId = -1;

    /** One styled part of an article. */
    static final class Part {
        final String text;
        final sldTree tree;

        Part(String text, sldTree tree) {
            this.text = text;
            this.tree = tree;
        }
    }

    private final File dir;
    private final Map<String, String> header;
    private final List<String> infoTitles;
    private final List<List<Part>> infoParts;
    private final List<String> formBases;
    private final Map<String, WordForm[]> forms;
    private final Map<String, String> baseOfForm;
    private final List<String> soundFiles;
    private final List<String> imageFiles;
    private final int id;

    // the word list, in the engine's order
    private final String[] words;
    private final List<Part>[] parts;
    private final boolean[] free;
    private final int[] sounds;
    private final int[] frequencies;

    private sldTranslatorListener[] listeners = new sldTranslatorListener[0];

    /**
     * Opens a base file. A missing file gives sldExceptionResource, a broken one (unreadable,
     * no id or languages, a bad line or markup, no entries) gives sldExceptionInternal.
     */
    @SuppressWarnings("unchecked")
    public sldDictionary(File file) throws sldExceptionResource, sldExceptionInternal {
        if (!file.isFile())
            throw new sldExceptionResource("missing base file " + file);
        dir = file.getParentFile();
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new sldExceptionInternal("unreadable base file " + file + ": " + e);
        }
        header = new HashMap<String, String>();
        infoTitles = new ArrayList<String>();
        infoParts = new ArrayList<List<Part>>();
        formBases = new ArrayList<String>();
        forms = new HashMap<String, WordForm[]>();
        baseOfForm = new HashMap<String, String>();
        soundFiles = new ArrayList<String>();
        imageFiles = new ArrayList<String>();
        final List<String> heads = new ArrayList<String>();
        final List<List<Part>> bodies = new ArrayList<List<Part>>();
        final List<Integer> entrySounds = new ArrayList<Integer>();
        final List<Integer> entryFrequencies = new ArrayList<Integer>();
        final Map<String, String> rawForms = new HashMap<String, String>();
        int[] sound = new int[1];
        for (String line : lines) {
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            String[] f = line.split("\t");
            if (f.length == 1) {
                int eq = line.indexOf('=');
                if (eq <= 0 || !heads.isEmpty())
                    throw new sldExceptionInternal("bad line in " + file + ": " + line);
                header.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            } else if (f[0].equals("@info") && f.length == 3) {
                infoTitles.add(f[1]);
                infoParts.add(parse(f[2], null));
            } else if (f[0].equals("@forms") && f.length == 3) {
                formBases.add(f[1]);
                rawForms.put(f[1], f[2]);
            } else if ((f.length == 2 || f.length == 3 && f[2].matches("\\d{1,9}")) && !f[0].startsWith("@") && !f[0].isEmpty()) {
                sound[0] = -1;
                heads.add(f[0]);
                bodies.add(parse(f[1], sound));
                entrySounds.add(sound[0]);
                entryFrequencies.add(f.length == 3 ? Integer.parseInt(f[2]) : 0);
            } else {
                throw new sldExceptionInternal("bad line in " + file + ": " + line);
            }
        }
        try {
            id = Integer.parseInt(header.get("id"));
        } catch (NumberFormatException e) {
            throw new sldExceptionInternal("no dictionary id in " + file);
        }
        if (heads.isEmpty() || header.get("from") == null || header.get("from").length() != 4
                || header.get("to") == null || header.get("to").length() != 4)
            throw new sldExceptionInternal("no entries or languages in " + file);

        // sort into the engine's order
        Integer[] order = new Integer[heads.size()];
        for (int i = 0; i < order.length; i++)
            order[i] = i;
        Arrays.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return compareWords(heads.get(a), heads.get(b));
            }
        });
        words = new String[order.length];
        parts = new List[order.length];
        free = new boolean[order.length];
        sounds = new int[order.length];
        frequencies = new int[order.length];
        Set<String> freeWords = new HashSet<String>(Arrays.asList(
                header.containsKey("free") ? header.get("free").split(",") : new String[0]));
        for (int i = 0; i < order.length; i++) {
            words[i] = heads.get(order[i]);
            parts[i] = bodies.get(order[i]);
            free[i] = freeWords.contains(words[i]);
            sounds[i] = entrySounds.get(order[i]);
            frequencies[i] = entryFrequencies.get(order[i]);
        }

        // word forms: "form=name,name;form=name"; a form that is itself a headword translates
        for (Map.Entry<String, String> e : rawForms.entrySet()) {
            String[] items = e.getValue().split(";");
            WordForm[] wf = new WordForm[items.length];
            for (int i = 0; i < items.length; i++) {
                int eq = items[i].indexOf('=');
                if (eq <= 0)
                    throw new sldExceptionInternal("bad word form in " + file + ": " + items[i]);
                String form = items[i].substring(0, eq);
                wf[i] = new WordForm(form, items[i].substring(eq + 1).split(","), findWord(form) != -1);
                baseOfForm.put(key(form), e.getKey());
            }
            forms.put(key(e.getKey()), wf);
        }
        lastOpenedId = id;
    }

    /** A search result list: the given entries of a base, in the given order. */
    protected sldDictionary(sldDictionary base, int[] ids) {
        dir = base.dir;
        header = base.header;
        infoTitles = base.infoTitles;
        infoParts = base.infoParts;
        formBases = base.formBases;
        forms = base.forms;
        baseOfForm = base.baseOfForm;
        soundFiles = base.soundFiles;
        imageFiles = base.imageFiles;
        id = base.id;
        listeners = base.listeners;
        words = new String[ids.length];
        parts = new List[ids.length];
        free = new boolean[ids.length];
        sounds = new int[ids.length];
        frequencies = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            words[i] = base.words[ids[i]];
            parts[i] = base.parts[ids[i]];
            free[i] = base.free[ids[i]];
            sounds[i] = base.sounds[ids[i]];
            frequencies[i] = base.frequencies[ids[i]];
        }
    }

    /**
     * Article markup: plain text, and styled parts "{codes text}". Codes: b bold, i italic,
     * u underline, p phonetic, m metadata, + big, - small, _ sub, ^ super, > link to the headword
     * given as text, #rrggbb colour. "{sound file}" gives the entry a sound, "{img file}" a
     * picture (a metadata part "IMAG" + hex index).
     */
    private List<Part> parse(String article, int[] sound) throws sldExceptionInternal {
        List<Part> result = new ArrayList<Part>();
        int pos = 0;
        while (pos < article.length()) {
            int open = article.indexOf('{', pos);
            if (open == -1)
                open = article.length();
            if (open > pos)
                result.add(new Part(article.substring(pos, open), new sldTree()));
            if (open == article.length())
                break;
            int close = article.indexOf('}', open);
            int space = article.indexOf(' ', open);
            if (close == -1 || space == -1 || space > close || article.indexOf('{', open + 1) != -1
                    && article.indexOf('{', open + 1) < close)
                throw new sldExceptionInternal("bad markup: " + article);
            String codes = article.substring(open + 1, space);
            String text = article.substring(space + 1, close);
            if (codes.equals("sound") && sound != null) {
                if (!soundFiles.contains(text))
                    soundFiles.add(text);
                sound[0] = soundFiles.indexOf(text);
            } else if (codes.equals("img")) {
                if (!imageFiles.contains(text))
                    imageFiles.add(text);
                result.add(new Part("IMAG" + Integer.toHexString(imageFiles.indexOf(text)),
                        new sldTree(3, 0, false, false, false, 0, 0, 0)));
            } else {
                result.add(new Part(text, style(codes)));
            }
            pos = close + 1;
        }
        return result;
    }

    private static sldTree style(String codes) throws sldExceptionInternal {
        sldTree t = new sldTree();
        for (int k = 0; k < codes.length(); k++) {
            switch (codes.charAt(k)) {
                case 'b': t.bold = true; break;
                case 'i': t.italic = true; break;
                case 'u': t.underline = true; break;
                case 'p': t.language = 2; break;
                case 'm': t.language = 3; break;
                case '+': t.fontSize = 1; break;
                case '-': t.fontSize = 2; break;
                case '_': t.level = 1; break;
                case '^': t.level = 2; break;
                case '>': t.linkType = 1; break;
                case '#':
                    try {
                        t.color = Integer.parseInt(codes.substring(k + 1, k + 7), 16);
                    } catch (RuntimeException e) {
                        throw new sldExceptionInternal("bad colour: " + codes);
                    }
                    k += 6;
                    break;
                default:
                    throw new sldExceptionInternal("bad style: " + codes);
            }
        }
        return t;
    }

    /** The engine's comparison key: lower case, accents dropped, "ß" as "ss". */
    public static String key(String s) {
        String d = Normalizer.normalize(s.toLowerCase(Locale.ROOT).replace("\u00df", "ss"), Normalizer.Form.NFD);
        StringBuilder b = new StringBuilder(d.length());
        for (int i = 0; i < d.length(); i++)
            if (Character.getType(d.charAt(i)) != Character.NON_SPACING_MARK)
                b.append(d.charAt(i));
        return b.toString();
    }

    private static int compareWords(String a, String b) {
        int c = key(a).compareTo(key(b));
        return c != 0 ? c : a.compareTo(b);
    }

    public void setListeners(sldTranslatorListener[] listeners) {
        this.listeners = listeners;
    }

    public String getWord(int index) throws sldExceptionResource {
        checkIndex(index);
        return words[index];
    }

    private void checkIndex(int index) throws sldExceptionResource {
        if (index < 0 || index >= words.length)
            throw new sldExceptionResource("no entry " + index);
    }

    /** Index of the first headword that sorts at or after the text (the last one if none does). */
    public int getClosestWord(String text) {
        String k = key(text);
        int lo = 0, hi = words.length;
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (key(words[mid]).compareTo(k) < 0)
                lo = mid + 1;
            else
                hi = mid;
        }
        return Math.min(lo, words.length - 1);
    }

    /** Index of the headword equal to the text in the engine's comparison (written alike first), or -1. */
    public int findWord(String text) {
        String k = key(text);
        int first = -1;
        for (int i = getClosestWord(text); i >= 0 && i < words.length && key(words[i]).equals(k); i++) {
            if (words[i].equals(text))
                return i;
            if (first == -1)
                first = i;
        }
        return first;
    }

    /** True when the zero-terminated text starts with the zero-terminated prefix, in the engine's comparison. */
    public boolean matchesPrefix(char[] text, char[] prefix) {
        return key(new String(text, 0, sldStr.strWLen(text))).startsWith(key(new String(prefix, 0, sldStr.strWLen(prefix))));
    }

    /** Renders entry index to the listeners. */
    public synchronized boolean translate(int index) throws sldExceptionResource {
        checkIndex(index);
        return render(words[index], parts[index], free[index]);
    }

    public int getInfoCount() {
        return infoTitles.size();
    }

    public String getInfoTitle(int i) throws sldExceptionResource {
        if (i < 0 || i >= infoTitles.size())
            throw new sldExceptionResource("no info page " + i);
        return infoTitles.get(i);
    }

    @Override
    public synchronized boolean getInfoText(int i) throws sldExceptionResource, sldExceptionInternal {
        return render(getInfoTitle(i), infoParts.get(i), true);
    }

    /**
     * Begin (type 0, with the number of parts), one call per styled part (type 1, text
     * zero-terminated), end (type 2) for every listener but the last, which takes entries the
     * demo lock keeps back (begin and end, no parts). A listener returning false gets no more parts.
     */
    private boolean render(String headword, List<Part> list, boolean isFree) {
        sldTranslatorListener[] ls = listeners;
        sldInfo info = new sldInfo(headword);
        sldTree plain = new sldTree();
        if (!isFree && !isRegistered(ls[0])) {
            ls[ls.length - 1].translate(info, plain, null, 0, list.size());
            ls[ls.length - 1].translate(info, plain, null, 2, 0);
            return false;
        }
        int n = ls.length > 1 ? ls.length - 1 : 1;
        for (int k = 0; k < n; k++) {
            ls[k].translate(info, plain, null, 0, list.size());
            for (Part p : list) {
                char[] chars = new char[p.text.length() + 1];
                p.text.getChars(0, p.text.length(), chars, 0);
                if (!ls[k].translate(info, p.tree, chars, 1, 0))
                    break;
            }
            ls[k].translate(info, plain, null, 2, 0);
        }
        return true;
    }

    /** The demo lock: asks the listener for registration data and checks it. */
    private boolean isRegistered(sldTranslatorListener listener) {
        int[] data = new int[4];
        return listener.getRegistrationData(id, data) && isValid(data);
    }

    /** No key exists for this stand-in, so no registration data is valid: the lock stays. */
    private static boolean isValid(int[] data) {
        return false;
    }

    /** The entry's sound id, or -1. */
    public int getSoundId(int index) throws sldExceptionResource {
        checkIndex(index);
        return sounds[index];
    }

    /** The entry's frequency, or 0 when the base gives none. */
    public int getFrequency(int index) throws sldExceptionResource {
        checkIndex(index);
        return frequencies[index];
    }

    public byte[] getSoundData(int soundId) throws sldExceptionResource {
        if (soundId < 0 || soundId >= soundFiles.size())
            throw new sldExceptionResource("no sound " + soundId);
        try {
            return Files.readAllBytes(new File(dir, soundFiles.get(soundId)).toPath());
        } catch (IOException e) {
            throw new sldExceptionResource("missing sound file " + soundFiles.get(soundId));
        }
    }

    @Override
    public InputStream getResourceInputStream(String type, int index) throws sldExceptionResource {
        if (!"IMAG".equals(type) || index < 0 || index >= imageFiles.size())
            throw new sldExceptionResource("no resource " + type + index);
        try {
            return new FileInputStream(new File(dir, imageFiles.get(index)));
        } catch (IOException e) {
            throw new sldExceptionResource("missing picture file " + imageFiles.get(index));
        }
    }

    /** The word forms of a headword, or null. */
    public WordForm[] getWordForms(String headword) {
        return forms.get(key(headword));
    }

    /** The headword that has the text among its word forms, or null. */
    public String findBaseForm(String form) {
        return baseOfForm.get(key(form));
    }

    /** The word forms of the base's i-th word-form entry. */
    public WordForm[] loadRule(int i) throws sldExceptionResource {
        if (i < 0 || i >= formBases.size())
            throw new sldExceptionResource("no word-form entry " + i);
        return getWordForms(formBases.get(i));
    }

    /** Up to max headwords within edit distance 2 of the text, closest first. */
    public sldDictionary getSimilarWords(String text, int max) {
        final String k = key(text);
        final int[] dist = new int[words.length];
        List<Integer> hits = new ArrayList<Integer>();
        for (int i = 0; i < words.length; i++) {
            dist[i] = distance(k, key(words[i]));
            if (dist[i] <= 2)
                hits.add(i);
        }
        hits.sort(new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return dist[a] != dist[b] ? dist[a] - dist[b] : a - b;
            }
        });
        return new sldFilteredDictionary(this, toArray(hits.subList(0, Math.min(max, hits.size()))));
    }

    private static int[] toArray(List<Integer> list) {
        int[] r = new int[list.size()];
        for (int i = 0; i < r.length; i++)
            r[i] = list.get(i);
        return r;
    }

    private static int distance(String a, String b) {
        int[] prev = new int[b.length() + 1], cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++)
            prev[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++)
                cur[j] = Math.min(Math.min(cur[j - 1], prev[j]) + 1,
                        prev[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
            int[] t = prev;
            prev = cur;
            cur = t;
        }
        return prev[b.length()];
    }

    /** Source language as the packed four-letter code (as Language.getCode()). */
    public int getLanguageFrom() {
        return pack(header.get("from"));
    }

    public int getLanguageTo() {
        return pack(header.get("to"));
    }

    private static int pack(String code) {
        return (code.charAt(0) << 24) + (code.charAt(1) << 16) + (code.charAt(2) << 8) + code.charAt(3);
    }

    public String getVersion() {
        return header.get("version");
    }

    /** Field 0 and 2 the name, 3 the short name, 9 the author, 10 the web address. */
    @Override
    public String getText(int langId, int field) {
        switch (field) {
            case 0:
            case 2:
                return header.get("name");
            case 3:
                return header.get("short");
            case 9:
                return header.get("author");
            case 10:
                return header.get("web");
            default:
                return "";
        }
    }

    @Override
    public int getDictID() {
        return id;
    }

    @Override
    public int getNumberOfWords() {
        return words.length;
    }
}
