package adnetwork;

import com.badlogic.gdx.Application;

/**
 * One ad network, named and ranked: AdManager tries networks in ascending priority.
 */
public interface AdNetwork {
    String getName();

    int getPriority();

    void setPriority(int priority);

    void setup(Application application);

    void dispose();
}
