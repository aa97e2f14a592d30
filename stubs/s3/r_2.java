// Stand-in for Kotlin's EmptySet.
package s3;

import java.util.Collections;
import java.util.Set;

public class r_2 {
	public static final Set a = Collections.emptySet();
}
