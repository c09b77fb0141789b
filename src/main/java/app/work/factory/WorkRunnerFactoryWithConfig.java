/*
 * One factory method mapping a context, a UUID and an androidx.work.b_2 to a z2.a_2.
 */
package app.work.factory;

import android.content.Context;

import java.util.UUID;

public interface WorkRunnerFactoryWithConfig {
  z2.a_2 create(Context context, UUID id, androidx.work.b_2 params);
}
