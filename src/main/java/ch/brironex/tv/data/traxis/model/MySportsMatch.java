/*
 * A sports event with match details added: two teams, a match name, a background poster, sport,
 * league, stage and round. The constructor copies every base field from an existing MySportsEvent
 * through its getters and does not keep that event. getTitle prefers a title built from the two
 * team names and falls back to the match name. Only the name can be changed after construction.
 */
package ch.brironex.tv.data.traxis.model;

import com.google.common.base.Strings;

public class MySportsMatch extends MySportsEvent {
    private String mName;
    private MySportsTeam mTeam1;
    private MySportsTeam mTeam2;
    private String mPosterBackgroundUrl;
    private String mSport;
    private String mLeague;
    private String mStage;
    private String mRound;

    public MySportsMatch(String name, MySportsEvent event, MySportsTeam team1, MySportsTeam team2, String posterBackgroundUrl, String sport, String league, String stage, String round) {
        // event must be non-null, because all fourteen base values are read from it here.
        super(
                event.getId(),
                event.getTitle(),
                event.getTitleId(),
                event.getCountry(),
                event.getYear(),
                event.getStartAt(),
                event.getEndsAt(),
                event.getChannel(),
                event.getPosterUrl(),
                event.getSynopsis(),
                event.getCategory(),
                event.getLanguages(),
                event.isLive(),
                event.isRecorded()
        );
        mName = name;
        mTeam1 = team1;
        mTeam2 = team2;
        mPosterBackgroundUrl = posterBackgroundUrl;
        mSport = sport;
        mLeague = league;
        mStage = stage;
        mRound = round;
    }

    @Override
    public String getTitle() {
        // For example, teams named "Basel" and "Bern" give "Basel : Bern". If either name is null
        // or empty, the stored match name is returned instead, and it may itself be null. Both
        // teams must be non-null, or this throws NullPointerException.
        if (!Strings.isNullOrEmpty(mTeam1.getName()) && !Strings.isNullOrEmpty(mTeam2.getName())) {
            return mTeam1.getName() + " : " + mTeam2.getName();
        }
        return getName();
    }

    public String getName() { return mName; }
    public void setName(String name) { mName = name; }
    public MySportsTeam getTeam1() { return mTeam1; }
    public MySportsTeam getTeam2() { return mTeam2; }
    public String getPosterBackgroundUrl() { return mPosterBackgroundUrl; }
    public String getSport() { return mSport; }
    public String getLeague() { return mLeague; }
    public String getStage() { return mStage; }
    public String getRound() { return mRound; }
}
