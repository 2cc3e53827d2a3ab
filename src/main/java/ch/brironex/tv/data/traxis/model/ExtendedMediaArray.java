/*
 * A MediaArray that also keeps a separate list of Media entries. addMedia appends to that side
 * list, which stays apart from the elements the List methods expose.
 */
package ch.brironex.tv.data.traxis.model;

import java.util.ArrayList;
import java.util.List;

public class ExtendedMediaArray<T> extends MediaArray<T> {
    private List<Media> mMediaList;

    public ExtendedMediaArray(String id, String name, String synopsis, String posterUrl, boolean adult, int type) {
        super(id, name, synopsis, posterUrl, adult, type);

        mMediaList = new ArrayList<>();
    }

    public void addMedia(Media media) {
        mMediaList.add(media);
    }
}
