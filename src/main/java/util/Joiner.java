/*
 * Joins list elements into text with a separator, prefix, postfix and optional element limit, and
 * copies a list without its nulls. joinToString creates a StringBuilder and passes it to
 * appendJoined, which writes each element through appendElement. joinToString$default chooses
 * defaults from a bit mask, then calls joinToString. Lists are read by index, with their size
 * taken once per call.
 */
package util;

import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Joiner {
  /**
   * A given transform takes precedence over the element's own type. Without one, a CharSequence or
   * null is appended as is (under the Appendable contract, null writes the four characters null),
   * a Character is appended as a single char, and anything else goes through String.valueOf.
   */
  private static final <T> void appendElement(Appendable buffer, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
    if (transform != null) {
      buffer.append(transform.invoke(element));
    } else if (element == null || element instanceof CharSequence) {
      buffer.append((CharSequence) element);
    } else if (element instanceof Character) {
      buffer.append(((Character) element).charValue());
    } else {
      buffer.append(String.valueOf(element));
    }
  }

  public static final <T> List<T> filterNotNull(List<? extends T> list) {
    // Capacity is the full input size, so the list never has to grow. Kept elements stay in order,
    // and a list holding only nulls gives an empty list.
    ArrayList<T> destination = new ArrayList<>(list.size());
    int size = list.size();
    for (int index = 0; index < size; index++) {
      T element = list.get(index);
      if (element != null) {
        destination.add(element);
      }
    }
    return destination;
  }

  private static final <T, A extends Appendable> A appendJoined(List<? extends T> list, A buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform) {
    try {
      buffer.append(prefix);
      int size = list.size();
      int count = 0;
      for (int index = 0; index < size; index++) {
        T element = list.get(index);
        // count is raised before the separator and limit checks, so the first element over the
        // limit still gets a separator before the loop breaks. Example: [a, b, c] with limit 2 and
        // separator ", " writes a, b, then a separator and the truncated text, giving a, b, ...
        // between prefix and postfix.
        count++;
        if (count > 1)
          buffer.append(separator); 
        if (limit < 0 || count <= limit) {
          appendElement(buffer, element, transform);
          continue;
        } 
        break;
      } 
      // A negative limit means no limit. With limit 0 and a non-empty list, only the truncated
      // text sits between prefix and postfix; an empty list never gets it.
      if (limit >= 0 && count > limit)
        buffer.append(truncated); 
      buffer.append(postfix);
      return buffer;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static final <T> String joinToString(List<? extends T> list, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform) {
    return appendJoined(list, new StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString();
  }

  // Each set bit in mask makes the matching argument take its default value.
  public static String joinToString$default(List list, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
    // Bit 1 gives separator ", ", 2 gives an empty prefix, 4 an empty postfix, 8 a limit of -1,
    // 0x10 a truncated text of "...", and 0x20 no transform. Example: mask 0x3E keeps only the
    // caller's separator.
    return joinToString(list, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) == 0 ? postfix : "",
        (mask & 8) != 0 ? -1 : limit, (mask & 0x10) != 0 ? "..." : truncated, (mask & 0x20) != 0 ? null : transform);
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable propagates unchanged. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...) so the compiler
    // sees that path end.
    throw (T) thrown;
  }
}
