package dormerix.gameplay;

import dormerix.base.Log;
import dormerix.system.Resources;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * A level's text map: a line "rounds N", then the grid rows ('.' empty, '1'..'3' a target of that id);
 * lines starting with '#' are comments.
 */
public final class MapFile {

  public int rounds = 1;

  public Vector rows = new Vector();

  public void load(String path) {
    try {
      BufferedReader in = new BufferedReader(new InputStreamReader(Resources.open(path), "UTF-8"));
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        if (line.startsWith("rounds "))
          rounds = Integer.parseInt(line.substring(7).trim());
        else if (!line.startsWith("#"))
          rows.addElement(line);
      }
      in.close();
    }
    catch (IOException e) {
      Log.write(16, "Map " + path + " loading error");
    }
  }
}
