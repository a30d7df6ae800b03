package app.selection;

import org.talnozo.self_registration.data.BasicEntity;

/**
 * The parts of an option list that DocumentCaptureFrameListener's default kind uses: the row holder that
 * keeps its option, and the listener told which option was picked.
 */
public final class SelectionAdapter {
    public static class OptionHolder {
        public BasicEntity option;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(BasicEntity option);
    }
}
