/*
 * Parses the object table on the first find and keeps it in a 256-slot array indexed by each row's
 * first number. After the key, each row holds two image names and twelve integers, assigned in
 * order to the prototype's fields. Lines starting with '#' and blank lines are skipped, and later
 * calls only read the array.
 */
package dormerix.gameplay;

import dormerix.system.Resources;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/** The object table (/objects.txt): a row per object id, read on first use. */
public final class ObjectCatalog {

  private static ObjectPrototype[] table = null;

  public static ObjectPrototype find(byte id) throws IOException {
    if (table == null) {
      // The table is assigned before parsing, so if a row throws, the next call returns from the
      // partly filled table instead of reading the file again.
      table = new ObjectPrototype[256];
      BufferedReader in = new BufferedReader(new InputStreamReader(Resources.open("/objects.txt"), "UTF-8"));
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        StringTokenizer t = new StringTokenizer(line);
        if (line.startsWith("#") || !t.hasMoreTokens())
          continue;
        ObjectPrototype p = new ObjectPrototype();
        int key = Integer.parseInt(t.nextToken());
        p.imageName = t.nextToken();
        p.altImageName = t.nextToken();
        int[] v = new int[12];
        for (int i = 0; i < v.length; i++)
          v[i] = Integer.parseInt(t.nextToken());
        p.layer = v[0];
        p.kind = v[1];
        p.transform = v[2];
        p.frameCount = v[3];
        p.columns = v[4];
        p.rows = v[5];
        p.speed = v[6];
        p.animationMode = v[7];
        p.randomStart = v[8];
        p.collision = v[9];
        p.id = v[10];
        p.trigger = v[11];
        table[key] = p;
      }
      in.close();
    }
    // The byte is masked to 0..255, so id -1 reads slot 255; ids without a row give null.
    return table[id & 0xFF];
  }
}
