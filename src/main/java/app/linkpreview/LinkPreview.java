/*
 * Fetches a web page on a background thread, reads its title, description and image from the meta
 * tags, and hands them to a callback. The constructor starts the fetch at once. FetchTask
 * downloads the page and flattens it to one line. extractMeta then scans each meta tag with
 * RegexUtil, and extractContent reads the tag's content value; the three strings reach the
 * callback after the background work ends.
 */
package app.linkpreview;

import android.os.AsyncTask;
import android.util.Log;

import com.velrivio.baseapp.util.LinkPreviewCallback;

import org.jsoup.Jsoup;

import java.util.HashMap;
import java.util.List;

import org.jsoup.nodes.Document;

public class LinkPreview {
    private LinkPreviewCallback callback;

    public LinkPreview(String url, LinkPreviewCallback callback) {
        this.callback = callback;
        new FetchTask().execute(url);
    }

    /**
     * Collapses each run of whitespace, newlines included, into one space and trims both ends, so
     * a tab and a newline between "a" and "b" give "a b".
     */
    public static String normalizeSpace (String string)
    {
        return string.replaceAll("\\s+"," ").replace("\n"," ").replace("\r"," ").trim();
    }

    public class FetchTask extends AsyncTask<String, Void, Void> {
        /**
         * If the fetch or parsing throws, these stay null and the callback receives nulls.
         */
        private String url, title, description, image;

        @Override
        protected Void doInBackground(String... strings) {
            url = strings[0];

            try {
                String userAgent = "Mozilla";
                Document doc = Jsoup.connect(url).userAgent(userAgent).get();
                // Flattening to one line lets the meta regex, whose dot does not match line
                // breaks, capture tags written across several lines.
                String html = normalizeSpace(doc.toString());

                HashMap metaMap = extractMeta(html);
                title = (String)metaMap.get("title");
                description = (String)metaMap.get("description");
                image = (String)metaMap.get("image");

                Log.d("TITLE", "TITLE:" + title);
                Log.d("DESC", "DESC:" + description);
                Log.d("IMAGE", "IMAGE:" + image);
            }
            catch (Exception e)
            { }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // AsyncTask runs this on the main thread, so the callback may update the UI.
            callback.onLinkPreviewLoaded(title, description, image);
        }
    }

    /**
     * Skipping null and empty values keeps a tag with no content from erasing a value found
     * earlier.
     */
    private void putIfPresent(HashMap map, String key, String value) {
        if (value != null && value.length() > 0)
            map.put(key, value);
    }

    /**
     * Keys start as empty strings, so a page with no matching tags yields "" rather than null.
     * Each tag is tested in lowercase; the first key it matches takes it, and continue skips the
     * other tests. A later tag for the same key overwrites an earlier one: og:title "A" followed
     * by name="title" "B" gives "B".
     */
    private HashMap extractMeta(String html) {
        HashMap data = new HashMap();

        data.put("url", "");
        data.put("title", "");
        data.put("description", "");
        data.put("image", "");

        List<String> metaTags = RegexUtil.findAllGroups(html, "<meta(.*?)>", 1);

        for(String meta : metaTags)
        {
            // Match on the lowercased tag, but extract content from the original.
            String lower = meta.toLowerCase();

            if(lower.contains("property=\"og:url\"") || lower.contains("property='og:url'") || lower.contains("name=\"url\"") || lower.contains("name='url'"))
            {
                putIfPresent(data, "url", extractContent(meta));
                continue;
            }

            if(lower.contains("property=\"og:title\"") || lower.contains("property='og:title'") || lower.contains("name=\"title\"") || lower.contains("name='title'"))
            {
                putIfPresent(data, "title", extractContent(meta));
                continue;
            }

            if(lower.contains("property=\"og:description\"") || lower.contains("property='og:description'") || lower.contains("name=\"description\"") || lower.contains("name='description'"))
            {
                putIfPresent(data, "description", extractContent(meta));
                continue;
            }

            if(lower.contains("property=\"og:image\"") || lower.contains("property='og:image'") || lower.contains("name=\"image\"") || lower.contains("name='image'"))
            {
                putIfPresent(data, "image", extractContent(meta));
                continue;
            }
        }

        return data;
    }

    private String extractText(String html) {
        return Jsoup.parse(html).text();
    }

    /**
     * Takes the first double-quoted content value, or "" if there is none, and lets Jsoup decode
     * entities such as &amp; into plain text.
     */
    private String extractContent(String html) {
        String content = RegexUtil.findGroup(html, "content=\"(.*?)\"", 1);
        return extractText(content);
    }
}
