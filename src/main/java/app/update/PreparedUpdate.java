/*
 * Value record for a downloaded update file with its version, build number and SHA-256 text,
 * compared field by field.
 */
package app.update;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PreparedUpdate
{
  public final File file;
  public final long buildNumber;
  public final String sha256;
  public final String version;

  public PreparedUpdate(File file, String version, long buildNumber, String sha256)
  {
    this.file = file;
    this.version = version;
    this.buildNumber = buildNumber;
    this.sha256 = sha256;
  }

  public final boolean equals(Object other)
  {
    if (this == other)
      return true;
    if (!(other instanceof PreparedUpdate))
      return false;
    PreparedUpdate otherUpdate = (PreparedUpdate)other;
    if (!Intrinsics.areEqual(this.file, otherUpdate.file))
      return false;
    if (!Intrinsics.areEqual(this.version, otherUpdate.version))
      return false;
    // buildNumber is a primitive long, so it is compared with != rather than areEqual.
    if (this.buildNumber != otherUpdate.buildNumber)
      return false;
    if (!Intrinsics.areEqual(this.sha256, otherUpdate.sha256))
      return false;
    return true;
  }

  public final int hashCode()
  {
    int i = this.file.hashCode();
    i *= 31;
    // Fields are combined with the usual multiplier 31, and the long is folded to an int by XOR of
    // its high and low halves. Every field is dereferenced here, so hashCode needs non-null file,
    // version and sha256, while equals accepts nulls.
    i = ((i + this.version.hashCode()) * 31 + (int)(this.buildNumber ^ this.buildNumber >>> 32)) * 31 + this.sha256.hashCode();
    return i;
  }

  public final String toString()
  {
    return "PreparedUpdate(file=" + this.file + ", version=" + this.version + ", buildNumber=" + this.buildNumber + ", sha256=" + this.sha256 + ")";
  }
}
