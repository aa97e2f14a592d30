/*
 * Holds one pending combining accent between key events and merges it into the next plain
 * character with KeyCharacterMap.getDeadChar. As a ModuleOptions, getCode reports that pending
 * value and getFallback always gives 0.
 */
package app.dynamite;

import android.content.Context;
import android.view.KeyCharacterMap;

public final class DeadKeyTracker
  implements ModuleOptions
{
  public int pendingDeadKey;

  public DeadKeyTracker(int paramInt)
  {
    this.pendingDeadKey = paramInt;
  }

  @Override
  public final int getCode(Context paramContext, String paramString)
  {
    return this.pendingDeadKey;
  }

  // The high bit marks a combining (dead) key that is held until the next character.
  public final Character applyDeadKey(int keyCode)
  {
    char character = (char)keyCode;
    // Accents pile up. A second accent is combined with the one already waiting. If the two cannot
    // combine, getDeadChar yields 0 and nothing stays pending.
    if ((keyCode & KeyCharacterMap.COMBINING_ACCENT) != 0)
    {
      int accent = keyCode & KeyCharacterMap.COMBINING_ACCENT_MASK;
      if (this.pendingDeadKey != 0)
        this.pendingDeadKey = KeyCharacterMap.getDeadChar(this.pendingDeadKey, accent);
      else
        this.pendingDeadKey = accent;
    }
    else if (this.pendingDeadKey != 0)
    {
      // When getDeadChar finds no composition it returns 0, so the plain character is kept. The
      // pending accent is cleared in both cases.
      int composed = KeyCharacterMap.getDeadChar(this.pendingDeadKey, keyCode);
      if (composed > 0)
        character = (char)composed;
      this.pendingDeadKey = 0;
    }
    return Character.valueOf(character);
  }

  @Override
  public final int getFallback(Context paramContext, String paramString, boolean paramBoolean)
  {
    return 0;
  }

  public DeadKeyTracker()
  {
    this.pendingDeadKey = 0;
  }
}
