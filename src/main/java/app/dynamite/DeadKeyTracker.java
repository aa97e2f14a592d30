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
    char c1 = (char)keyCode;
    // 0x80000000 is the combining-accent flag and 0x7FFFFFFF keeps the accent itself. Two accents
    // in a row merge into one pending accent.
    if ((keyCode & 0x80000000) != 0)
    {
      int i = keyCode & 0x7FFFFFFF;
      if (this.pendingDeadKey != 0)
        this.pendingDeadKey = KeyCharacterMap.getDeadChar(this.pendingDeadKey, i);
      else
        this.pendingDeadKey = i;
    }
    else if (this.pendingDeadKey != 0)
    {
      // getDeadChar returns 0 when no composed form exists, and the plain character is returned.
      // The pending accent is always cleared.
      int i = KeyCharacterMap.getDeadChar(this.pendingDeadKey, keyCode);
      if (i > 0)
        c1 = (char)i;
      this.pendingDeadKey = 0;
    }
    return Character.valueOf(c1);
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
