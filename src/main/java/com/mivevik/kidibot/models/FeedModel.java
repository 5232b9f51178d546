/*
 * Gson model for a feed reply whose payload is a BaseResultModel of posts. Each post carries
 * optional links to a book, quiz or top list, author data, points, a vote flag and a list of
 * voters. getVotersString turns that list into a short display line that names a limited number of
 * voters and counts the rest.
 */
package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedModel extends BaseResponseModel<BaseResultModel<FeedModel.Model>>{
    /**
     * Plain data holder that Gson fills through the implicit no-argument constructor, so the field
     * initializers below apply before any JSON values are written.
     */
    public static class Model {

        /**
         * bookId, quizId and toplistId are separate keys, and nothing here checks how many of them
         * a post fills.
         */
        @SerializedName("book_id")
        @Expose
        private String bookId;
        @SerializedName("post_content")
        @Expose
        private String postContent;
        @SerializedName("post_title")
        @Expose
        private String postTitle;

        @SerializedName("quiz_id")
        @Expose
        private String quizId;

        @SerializedName("toplist_id")
        @Expose
        private String toplistId;

        @SerializedName("ID")
        @Expose
        private String iD;
        @SerializedName("user_nicename")
        @Expose
        private String userNicename;
        @SerializedName("user_login")
        @Expose
        private String userLogin;
        /**
         * Points arrive as a string here, unlike the Integer quizPoints and bonusPoints, so
         * callers must parse the value before doing arithmetic.
         */
        @SerializedName("points")
        @Expose
        private String points;
        /**
         * Boxed for Gson but starts at 0, so getVoted, which unboxes it, returns 0 when the reply
         * has no "voted" key.
         */
        @SerializedName("voted")
        @Expose
        private Integer voted = 0;

        @SerializedName("quiz_done")
        @Expose
        private String quizDone;

        @SerializedName("date")
        @Expose
        private String date;
        /**
         * Stays null when the reply lacks "voters"; getVotersString checks for that and returns an
         * empty string.
         */
        @SerializedName("voters")
        @Expose
        private List<String> voters = null;

        @SerializedName("book_url")
        @Expose
        private String bookUrl;
        @SerializedName("book_image")
        @Expose
        private String bookImage;
        @SerializedName("avatar")
        @Expose
        private String avatar;

        /**
         * Boxed and without a default, so these getters return null when the reply leaves the
         * value out.
         */
        @SerializedName("quiz_points")
        @Expose
        private Integer quizPoints;

        @SerializedName("bonus_points")
        @Expose
        private Integer bonusPoints;

        public String getPostTitle() {
            return postTitle;
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getPostContent() {
            return postContent;
        }

        public void setPostContent(String postContent) {
            this.postContent = postContent;
        }

        public String getQuizId() {
            return quizId;
        }

        public void setQuizId(String quizId) {
            this.quizId = quizId;
        }

        public String getToplistId() {
            return toplistId;
        }

        public void setToplistId(String toplistId) {
            this.toplistId = toplistId;
        }

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getUserNicename() {
            return userNicename;
        }

        public void setUserNicename(String userNicename) {
            this.userNicename = userNicename;
        }

        public String getUserLogin() {
            return userLogin;
        }

        public void setUserLogin(String userLogin) {
            this.userLogin = userLogin;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public int getVoted() {
            return voted;
        }

        public void setVoted(int voted) {
            this.voted = voted;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<String> getVoters() {
            return voters;
        }

        public void setVoters(List<String> voters) {
            this.voters = voters;
        }

        public String getBookUrl() {
            return bookUrl;
        }

        public void setBookUrl(String bookUrl) {
            this.bookUrl = bookUrl;
        }

        public String getBookImage() {
            return bookImage;
        }

        public void setBookImage(String bookImage) {
            this.bookImage = bookImage;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Integer getQuizPoints() {
            return quizPoints;
        }

        public void setQuizPoints(Integer quizPoints) {
            this.quizPoints = quizPoints;
        }

        public Integer getBonusPoints() {
            return bonusPoints;
        }

        public void setBonusPoints(Integer bonusPoints) {
            this.bonusPoints = bonusPoints;
        }

        public String getQuizDone() {
            return quizDone;
        }

        public void setQuizDone(String quizDone) {
            this.quizDone = quizDone;
        }

        /**
         * Joins up to limit voter names with commas, then appends " si alti " and the number left
         * out. Example: voters [a, b, c, d] with limit 2 give "a,b si alti 2"; with limit 4 or
         * more they give "a,b,c,d". The counter is tested only after it is incremented, so a limit
         * of 0 or less never breaks the loop and every name is listed. An empty list gives an
         * empty string.
         */
        public String getVotersString(int limit) {
            if(getVoters() != null) {
                String res = "";
                int counter = 0;
                for(String user : getVoters()) {
                    if(!res.isEmpty()) {
                        res += ",";
                    }

                    res += user;
                    counter++;

                    if(counter == limit) {
                        break;
                    }
                }

                // counter falls short of the list size only when the loop broke early on the
                // limit.
                if(counter < getVoters().size()) {
                    res += " si alti " + (getVoters().size() - counter);
                }
                return res;
            } else {
                return "";
            }
        }
    }
}
