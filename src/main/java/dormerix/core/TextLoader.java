/*
 * Loads a tab-separated text table into a map from id to its fields, then looks texts up by
 * language index, where field 0 is the id and field language+1 is the text. loadedLanguage records
 * the language of the last load that read the whole resource. If loading fails, loadedLanguage
 * keeps its old value and the returned loader may hold only part of the table or nothing.
 */
package dormerix.core;

import dormerix.system.Resources;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/** The game's texts: one id a line, then the text in each language, tab-separated. */
public final class TextLoader {
    public static int loadedLanguage = -1;

    private final Hashtable texts = new Hashtable();
    private int languageCount = 0;

    public static TextLoader load(String path, int language) {
        TextLoader loader = new TextLoader();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(Resources.open(path), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                // Lines without a tab are skipped, and languageCount becomes the text count of the
                // widest row.
                String[] parts = line.split("\t");
                if (parts.length > 1) {
                    loader.texts.put(parts[0], parts);
                    loader.languageCount = Math.max(loader.languageCount, parts.length - 1);
                }
            }
            loadedLanguage = language;
        } catch (Exception e) {
            dormerix.base.Log.write(16, "Texts " + path + " loading error");
        }
        return loader;
    }

    public String getText(int language, String id) {
        String[] parts = (String[]) texts.get(id);
        if (parts == null) {
            return id;
        }
        // A missing id shows the id itself, and a language beyond the row falls back to the first
        // text; for example, row "ID\tHello\tHallo" with language 2 gives Hello.
        return language + 1 < parts.length ? parts[language + 1] : parts[1];
    }

    public int getLanguageCount() {
        return languageCount;
    }
}
