package ch.brironex.tv.data.traxis.model;

import com.google.common.base.Strings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Series data class
 */
public class Series {

    /**
     * Types of series
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int UNKNOWN = 0;
        int SERIES = 1;
        int SEASON = 2;
    }

    /**
     * Properties
     */
    private final String mId;
    private final String mName;
    private @Type final int mType;
    /**
     * Set separately and never derived from the episode list, so it can differ from
     * getEpisodeListSize().
     */
    private int mNumberOfEpisodes;
    private int mSeasonNumber;
    private final List<Series> mSeasonList = new ArrayList<>();
    private final List<Media> mEpisodeList = new ArrayList<>();
    /**
     * The string fields start empty, so their getters return null only if a setter was given null.
     */
    private String mPosterUrl = "";
    private String mCategory = "";
    private String mGenre = "";
    private final String mParentSeriesId;
    private String mParentSeriesName = "";
    private boolean mEntitled;
    /**
     * Only the sign matters to isLiked() and isDisliked(); like() and dislike() store 100 and
     * -100.
     */
    private int mRating = 0;

    /**
     * Constructor.
     * <p>
     * @param id identifier
     * @param name name
     * @param parentSeriesId parent series identifier
     */
    public Series(String id, String name, String parentSeriesId) {
        mId = id;
        mName = name;
        mParentSeriesId = parentSeriesId;
        // A null or empty parent id gives SERIES, anything else SEASON. UNKNOWN is never assigned
        // here, and the type cannot change later.
        mType = Strings.isNullOrEmpty(mParentSeriesId) ? Type.SERIES : Type.SEASON;
    }

    /**
     * Gets the identifier of the series.
     * @return series identifier
     */
    public String getId() {
        return mId;
    }

    /**
     * Gets the name of the series.
     * @return series name
     */
    public String getName() {
        return mName;
    }

    /**
     * Gets the number of episodes of the series.
     * @return number of episodes
     */
    public int getNumberOfEpisodes() {
        return mNumberOfEpisodes;
    }

    /**
     * Sets the number of episodes of the series.
     * @param numberOfEpisodes number of episodes
     */
    public void setNumberOfEpisodes(int numberOfEpisodes) {
        mNumberOfEpisodes = numberOfEpisodes;
    }

    /**
     * Gets the season number.
     * @return season number
     */
    public int getSeasonNumber() {
        return mSeasonNumber;
    }

    /**
     * Sets the season number.
     * @param seasonNumber season number
     */
    public void setSeasonNumber(int seasonNumber) {
        mSeasonNumber = seasonNumber;
    }

    /**
     * Gets poster URL of the series.
     * @return poster URL
     */
    public String getPosterUrl() {
        return mPosterUrl;
    }

    /**
     * Sets poster URL of the series.
     * @param posterUrl poster URL
     */
    public void setPosterUrl(String posterUrl) {
        mPosterUrl = posterUrl;
    }

    /**
     * Gets the category of the media.
     * @return category
     */
    public String getCategory() {
        return mCategory;
    }

    /**
     * Sets the category of the media.
     * @param category category
     */
    public void setCategory(String category) {
        mCategory = category;
    }
    
    /**
     * Gets the genre of the media.
     * @return genre
     */
    public String getGenre() {
        return mGenre;
    }

    /**
     * Sets the genre of the media.
     * @param genre genre
     */
    public void setGenre(String genre) {
        mGenre = genre;
    }

    /**
     * Gets the identifier of the parent series of this series.
     * @return parent series identifier
     */
    public String getParentSeriesId() {
        return mParentSeriesId;
    }

    /**
     * Gets the name of the parent series of this series.
     * @return name
     */
    public String getParentSeriesName() {
        return mParentSeriesName;
    }

    /**
     * Sets the name of the parent series.
     * @param parentSeriesName name
     */
    public void setParentSeriesName(String parentSeriesName) {
        mParentSeriesName = parentSeriesName;
    }

    /**
     * Returns true if this represents an ancestor series
     * @return is it an ancestor series?
     */
    public boolean isSeries() {
        return mType == Type.SERIES;
    }

    /**
     * Returns true if this represents a season instance.
     * @return is it a season?
     */
    public boolean isSeason() {
        return mType == Type.SEASON;
    }

    // Children

    /**
     * Gets the modifiable list of this series' seasons.
     * @return modifiable list of seasons
     */
    public List<Series> getSeasonList() {
        return mSeasonList;
    }

    /**
     * Gets the number of seasons in this series' season list.
     * @return number of seasons
     */
    public int getSeasonListSize() {
        return  mSeasonList.size();
    }

    /**
     * Adds a season of this series.
     * @param season season to be added
     */
    public void addSeason(Series season) {
        mSeasonList.add(season);
    }

    /**
     * Gets the modifiable list of this season's episodes.
     * @return list of episodes
     */
    public List<Media> getEpisodeList() {
        return mEpisodeList;
    }

    /**
     * Gets the number of episodes in this season's episode list.
     * @return number of episodes
     */
    public int getEpisodeListSize() {
        return mEpisodeList.size();
    }

    /**
     * Adds an episode of this season.
     * @param media episode to be added
     */
    public void addEpisode(Media media) {
        mEpisodeList.add(media);
    }

    /**
     * Sets the rating of the media.
     * @param rating positive for like, negative for dislike, 0 for neutral
     */
    public void setRating(int rating) {
        mRating = rating;
    }

    /**
     * Returns whether the series is entitled.
     * @return is entitled?
     */
    public boolean isEntitled() {
        return mEntitled;
    }

    /**
     * Sets whether the series is entitled.
     * @param entitled is entitled?
     */
    public void setEntitled(boolean entitled) {
        mEntitled = entitled;
    }

    /**
     * Marks the media as liked.
     */
    public void like() {
        mRating = 100;
    }

    /**
     * Marks the media as disliked.
     */
    public void dislike() {
        mRating = -100;
    }

    /**
     * Returns whether the media is being liked by the user.
     * @return is media liked?
     */
    public boolean isLiked() {
        return mRating > 0;
    }

    /**
     * Returns whether the media is being disliked by the user.
     * @return is media disliked?
     */
    public boolean isDisliked() {
        return mRating < 0;
    }
}
