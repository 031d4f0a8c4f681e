/*
 * Operations the awards presenter calls on its data source; attachView sets who receives results.
 */
package app.awards;

public interface AwardsSource {
    void attachView(AwardsPresenterContract awardsView);
    void loadAwards(String userId);
    void sendAward(String userId, String awardId);
}
