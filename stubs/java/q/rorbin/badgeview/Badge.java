// Stand-in for QBadgeView's q.rorbin.badgeview.Badge (what a bound badge offers).
package q.rorbin.badgeview;

public interface Badge {
    /** Moves the badge in from the target's top-right corner, in dp when isDpValue, else in px. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** An empty or null text hides the badge. */
    Badge setBadgeText(String text);
}
