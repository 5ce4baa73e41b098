/*
 * Static helpers for reading text assets, reading and writing text files in the app's external
 * documents directory, and turning a Livre into JSON text. The JSON written has one object per
 * episode, keyed by its id, with name, num and characters fields, the same shape the episode
 * search reads from the book assets. Most failures are absorbed: reads return an empty string and
 * writes return false, with a toast when storage is unavailable.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyFunctions {

    /**
     * Reads the asset in one call sized by available() and decodes it as UTF-8. On any IOException
     * it returns an empty string, which the JSON parsers in the callers then reject.
     */
    static String readAsset(Context context, String filename) {
        try {
            InputStream is = context.getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return  new String(buffer, "UTF-8");
        } catch (IOException ex) {
            return "";
        }
    }

    // WRITE AND READ EXTERNAL FILES

    /* Checks if external storage is available for read and write */
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /* Checks if external storage is available to at least read */
    private static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * mkdirs also returns false when the directory already exists, so the toast can appear even
     * when the path is usable. The File returned is the named path itself, created as a directory.
     */
    static File getDocumentStorageDir(Context context, String fileName) {
        // Get the directory in the app's external documents directory.
        File file = new File(context.getExternalFilesDir(
                Environment.DIRECTORY_DOCUMENTS), fileName);
        if (!file.mkdirs()) {
            Toast.makeText(context, "Directory not created", Toast.LENGTH_SHORT).show();
        }
        return file;
    }

    private static File getDocumentStorageFile(Context context, String fileName) {
        // Get the file in the app's external documents directory.
        return new File(context.getExternalFilesDir(
                Environment.DIRECTORY_DOCUMENTS), fileName);
    }

    /**
     * Rejoins the lines with a newline after each one, including the last. On an IOException it
     * returns whatever was read so far, which is empty if the file could not be opened.
     */
    private static String readFile(File file) {
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        }
        catch (IOException ignored) {
        }
        return new String(text);
    }

    /**
     * Deletes any existing file first, then writes the text's bytes in the platform default
     * charset. Returns false on any exception, and true only after the stream closes.
     */
    private static boolean writeFile(File file, String text) {
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(text.getBytes());
            fos.close();
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * Readable also covers read-only mounts; otherwise it shows a toast and returns an empty
     * string.
     */
    static String readExternalFile(Context context, String filename){
        if (MyFunctions.isExternalStorageReadable()) {
            return MyFunctions.readFile(MyFunctions.getDocumentStorageFile(context, filename));
        }
        else {
            Toast.makeText(context,"Pas d'autorisation de lecture du stockage externe", Toast.LENGTH_SHORT).show();
            return "";
        }
    }

    static boolean writeExternalFile(Context context, String filename, String text){
        if (MyFunctions.isExternalStorageWritable()) {
            return MyFunctions.writeFile(MyFunctions.getDocumentStorageFile(context, filename), text);
        }
        else {
            Toast.makeText(context,"Pas d'autorisation d'écriture du stockage externe", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private static JSONArray charactersToJSONArray(ArrayList<String> charactersList){
        JSONArray array = new JSONArray();

        for (String element : charactersList){
            array.put(element);
        }

        return array;
    }

    /**
     * A failing put is ignored, leaving the object with only the fields set before it.
     */
    private static JSONObject episodeToJSONObject(Episode episode){
        JSONObject object = new JSONObject();

        try {
            object.put("name",episode.name);
            object.put("num",episode.num);
            object.put("characters",charactersToJSONArray(episode.characters));
        } catch (JSONException ignored){
        }

        return object;
    }

    /**
     * Keys each episode by its id; if two episodes share an id, the later one replaces the
     * earlier.
     */
    private static JSONObject livreToJSONObject (Livre livre){
        JSONObject object = new JSONObject();

        for (int i=0; i<livre.size(); i++){
            try {
                object.put(livre.get(i).id, episodeToJSONObject(livre.get(i)));
            } catch (JSONException ignored) {
            }
        }

        return object;
    }

    static String livreToString (Livre livre){
        return livreToJSONObject(livre).toString();
    }
}
