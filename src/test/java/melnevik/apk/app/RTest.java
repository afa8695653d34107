/*
 * Checks that every constant in R's nested classes has 0x7f as its top byte, that each class uses
 * one second byte no other class shares, and that no id repeats.
 */
package melnevik.apk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsAreAppIdsTypedByTheirClassAndUnique() throws Exception {
        Map<Integer, String> typeOwner = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) reads a static int; any other field kind throws and fails the test.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // For example, 0x7f020001 yields 0x02, which every later field of this class
                    // must match.
                    typeByte = (id >> 16) & 0xff;
                    String other = typeOwner.put(typeByte, type.getSimpleName());
                    assertEquals(name + " shares its type with " + other, null, other);
                }
                assertEquals(name, (int) typeByte, (id >> 16) & 0xff);
                // The set spans all classes, so repeats across classes fail too.
                assertTrue(name + " is doubled", ids.add(id));
            }
        }
    }
}
