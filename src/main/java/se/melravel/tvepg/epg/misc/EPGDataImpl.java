/*
 * Holds EPG state: a name-keyed channel map, a channel list filtered from that map by the current
 * query, and event lists keyed by Channel object. setChannels replaces the map and reapplies the
 * stored query, which rebuilds the filtered list and posts its size to the LiveData count. Every
 * index-based accessor resolves through the filtered list, so an index is a position among
 * matching channels only. updateData needs setChannels to have run first, so that channel names
 * can be resolved to Channel keys.
 */
package se.melravel.tvepg.epg.misc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.brironex.tv.data.traxis.model.Channel;
import ch.brironex.tv.data.traxis.model.MediaDto;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

import se.melravel.tvepg.epg.EPGData;

public class EPGDataImpl implements EPGData {

    // Channels matching the current query
    private List<Channel> channels = Lists.newArrayList();
    /**
     * The iteration order of this map fixes the channel positions; setChannels swaps in the
     * caller's map.
     */
    private Map<String, Channel> channelMap = new LinkedHashMap<>();
    /**
     * Keyed by Channel instance, so lookups rely on Channel's equals and hashCode.
     */
    private Map<Channel, List<MediaDto>> epg = new HashMap<>();
    private Boolean isFiltering = false;
    private MediaDto selectedMedia = null;

    private String query = "";

    /**
     * Declared as LiveData but created as MutableLiveData, so that setQuery can cast it and post
     * to it.
     */
    private final LiveData<Integer> channelCount = new MutableLiveData<>();

    @Override
    public void updateData(Map<String, List<MediaDto>> epg) {

        for(String channelName : epg.keySet()) {
            // Events for a name missing from channelMap are stored under a null key, and channels
            // absent from the incoming map keep their earlier events.
            this.epg.put(channelMap.get(channelName), epg.get(channelName));
        }
    }

    @Override
    public Map<Channel, List<MediaDto>> getMap() {
        return epg;
    }

    @Override
    public MediaDto getSelectedMedia() {
        return selectedMedia;
    }

    @Override
    public void setSelectedMedia(MediaDto selectedMedia) {
        this.selectedMedia = selectedMedia;
    }

    @Override
    public void setChannels(Map<String, Channel> channelMap) {
        this.channelMap = channelMap;
        this.channels = Lists.newArrayList(channelMap.values());
        // Re-running the stored query rebuilds channels from the new map in map order and posts
        // the new count.
        setQuery(query);
    }

    @Override
    public Channel getChannel(int channelIndex) {
        return channels.get(channelIndex);
    }

    @Override
    public void clearEvents(int channelIndex) {
        this.epg.remove(channels.get(channelIndex));
    }

    @Override
    public List<MediaDto> getEvents(int channelIndex) {

        // A channel with no loaded events yields a fresh empty list rather than null.
        if(!this.epg.containsKey(channels.get(channelIndex))) {
            return Lists.newArrayList();
        }

        return this.epg.get(channels.get(channelIndex));
    }

    @Override
    public MediaDto getEvent(int channelIndex, int eventIndex) {

        Channel channel = channels.get(channelIndex);
        return this.epg.get(channel).get(eventIndex).withChannel(channel);
    }

    @Override
    public int getChannelCount() {
        return channels.size();
    }

    @Override
    public LiveData<Integer> getChannelCountAsLiveData() {
        return channelCount;
    }

    @Override
    public boolean hasData() {
        return !channels.isEmpty();
    }

    @Override
    public boolean isInFilteringMode() {
        return isFiltering;
    }

    @Override
    public void setQuery(String query) {
        // query must not be null, because replace is called on it; setChannels reuses the stored
        // value.
        this.query = query;

        // Spaces are removed from both the query and the channel names, and matching ignores case,
        // so "tv 2" matches a channel named "TV2".
        final String modifiedQuery = query.replace(" ", "");
        // Filtering mode is decided from the raw query, so a query of only spaces counts as
        // filtering yet still matches every channel.
        isFiltering = !query.isEmpty();
        this.channels = channelMap.values().stream().filter(new Predicate<Channel>() {
            @Override
            public boolean test(Channel channel) {

                if (Strings.isNullOrEmpty(modifiedQuery)) {
                    // return all!
                    return true;
                } else if (channel == null || channel.name == null) {
                    // Once the query is non-blank, null channels and channels without a name are
                    // dropped.
                    return false;
                } else {
                    return StringUtils.containsIgnoreCase(channel.name.replace(" ", ""), modifiedQuery);
                }
            }
        }).collect(Collectors.toList());
        ((MutableLiveData<Integer>) channelCount).postValue(channels.size());
    }
}
