/*
 * A plain data holder for one JalnoNia entry, with nine public fields. Either constructor can
 * create it: the full one fills every field in one call, and the empty one leaves each field to be
 * assigned later.
 */
package app.jalnonia;

/**
 * Plain record for one JalnoNia entry. All fields are public and mutable, so any holder can
 * change them after construction.
 */
public final class BookModule {

    public BookModule(String userId, String userName, String tweetName, String date, String time, String like, int dislike, String docPath, int tweetPk) {
        this.userId = userId;
        this.userName = userName;
        this.tweetName = tweetName;
        this.date = date;
        this.time = time;
        this.like = like;
        this.dislike = dislike;
        this.docPath = docPath;
        this.tweetPk = tweetPk;
    }
    /**
     * Creates an entry with every String field null and both ints 0, for callers that fill the
     * fields one by one.
     */
    public BookModule(){};
    public String userId;
    public String userName;
    public String tweetName;
    public String date;
    public String time;
    /**
     * The like count is kept as text, while dislike is an int, so the two counts need different
     * handling when compared or summed.
     */
    public String like;
    public int dislike;
    public String docPath;
    public int tweetPk;

    @Override
    public String toString() {
        // Builds a one-line debug string. tweetPk is printed inside quotes even though it is an
        // int, so pk 7 shows as tweetPk='7'.
        return "BookModule{" +
                "User_Id=" + userId +
                ", UserName='" + userName + '\'' +
                ", tweetName='" + tweetName + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", like='" + like + '\'' +
                ", dislike=" + dislike +
                ", docPath='" + docPath + '\'' +
                ", tweetPk='" + tweetPk + '\'' +
                '}';
    }

}
