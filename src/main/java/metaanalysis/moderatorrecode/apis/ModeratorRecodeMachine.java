package metaanalysis.moderatorrecode.apis;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules of a recode, in order, and the value each one gives. A recode stores it serialized.
 */
public class ModeratorRecodeMachine implements Serializable {

    private final ArrayList<IRecodeRole> roles = new ArrayList<>();

    public List<IRecodeRole> getRoles() {
        return roles;
    }

    /**
     * The first rule that matches the value, or null.
     */
    public IRecodeRole match(String value) {
        for (IRecodeRole role : roles) {
            if (role.match(value)) {
                return role;
            }
        }
        return null;
    }

    /**
     * The coded value of the rule that matches the value, or null.
     */
    public String recode(String value) {
        IRecodeRole role = match(value);
        return role == null ? null : role.getCodedValue();
    }

    public static byte[] toSerializedObject(ModeratorRecodeMachine machine) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(machine);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return bytes.toByteArray();
    }

    /**
     * The machine stored in the bytes; an empty one for null.
     */
    public static ModeratorRecodeMachine toModeratorRecodingMachine(byte[] serialized) {
        if (serialized == null) {
            return new ModeratorRecodeMachine();
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(serialized))) {
            return (ModeratorRecodeMachine) in.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
