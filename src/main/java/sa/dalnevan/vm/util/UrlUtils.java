package sa.dalnevan.vm.util;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class UrlUtils {


    public static List<String> extractUrls(String input) {
        List<String> result = new ArrayList<String>();

        Pattern pattern = Patterns.WEB_URL;
        // A null input throws. Splitting on whitespace means a URL containing spaces is cut apart.
        String[] words = input.split("\\s+");
        for (String word : words) {
            // find() accepts a word that merely contains a URL, so surrounding punctuation stays
            // in the result.
            if (pattern.matcher(word).find()) {
                if (!word.toLowerCase().contains("http://") && !word.toLowerCase().contains("https://")) {
                    word =  "http://" + word;
                }
                result.add(word);
            }
        }

        return result;
    }


}
