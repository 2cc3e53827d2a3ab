/*
 * Callback contract that receives a channel row position, an event position within that row and
 * the clicked media.
 */
package se.melravel.tvepg.epg;

import ch.brironex.tv.data.traxis.model.MediaDto;

public interface EPGClickListener {
    void onEventClicked(int position, int eventPosition, MediaDto media);
}
