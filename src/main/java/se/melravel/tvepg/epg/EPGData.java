/*
 * Contract for EPG state: events grouped per channel, a selected media, channels looked up by
 * integer index, and a text query that switches filtering mode. It also exposes the channel count
 * both as a plain int and as LiveData, so observers can follow changes to the count.
 */
package se.melravel.tvepg.epg;

import androidx.lifecycle.LiveData;

import ch.brironex.tv.data.traxis.model.Channel;
import ch.brironex.tv.data.traxis.model.MediaDto;

import java.util.List;
import java.util.Map;

public interface EPGData {

    // EPG
    Map<Channel, List<MediaDto>> getMap();
    MediaDto getSelectedMedia();
    void setSelectedMedia(MediaDto media);
    void setChannels(Map<String, Channel> channel);
    Channel getChannel(int channelIndex);
    void clearEvents(int channelIndex);

    List<MediaDto> getEvents(int channelIndex);
    MediaDto getEvent(int channelIndex, int eventIndex);
    boolean hasData();

    void updateData(Map<String, List<MediaDto>> epg);
    int getChannelCount();
    LiveData<Integer> getChannelCountAsLiveData();
    boolean isInFilteringMode();
    void setQuery(String query);
}
