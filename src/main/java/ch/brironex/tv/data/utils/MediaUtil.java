/*
 * Turns media language codes into language names shown in the JVM default locale.
 */
package ch.brironex.tv.data.utils;

import ch.brironex.tv.data.traxis.model.Media;
import ch.brironex.tv.data.traxis.model.MediaDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

public class MediaUtil {

    /**
     * Original languages come first, then each dubbed language not yet present, so ["de","en"] and
     * ["en","fr"] give de, en, fr before conversion. The working list is a new one, so the media's
     * lists are not modified.
     */
    public static List<String> getAudioDisplayLanguages(MediaDto media) {
        List<String> audioLocales = new ArrayList<>();
        if (media.getOriginalLanguages().size() > 0) {
            audioLocales = new ArrayList<>(media.getOriginalLanguages());
        }
        if (media.getDubbedLanguages().size() > 0) {
            for (String dubbedLang : media.getDubbedLanguages()) {
                if (!audioLocales.contains(dubbedLang)) {
                    audioLocales.add(dubbedLang);
                }
            }
        }
        return languageCodesToNames(audioLocales);
    }

    public static List<String> getCaptionDisplayLanguages(Media media) {
        // The conversion replaces in place, so it gets a copy and the media keeps its codes.
        return languageCodesToNames(new ArrayList<>(Arrays.asList(media.captionLanguages)));
    }

    /**
     * Replaces each code in the given list in place and returns that same list; null or empty
     * input comes back unchanged.
     */
    public static List<String> languageCodesToNames(List<String> displayLangs) {
        if (displayLangs != null && displayLangs.size() > 0) {
            for (ListIterator<String> lang = displayLangs.listIterator(); lang.hasNext(); ) {
                lang.set(new Locale(lang.next()).getDisplayLanguage());
            }

        }
        return displayLangs;
    }
}
