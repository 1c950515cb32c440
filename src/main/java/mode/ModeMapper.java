package mode;

/**
 * Maps the start type a picker was created with to the album mode PhotoPickerLauncher.launch switches
 * on: 0 album with camera, 1 album only, 2 camera only; any other type keeps the reset settings.
 */
public final class ModeMapper {
    private ModeMapper() {
    }

    public static int toMode(int startType) {
        return startType >= 0 && startType <= 2 ? startType : -1;
    }
}
