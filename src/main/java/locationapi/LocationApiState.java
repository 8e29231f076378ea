package locationapi;

public final class LocationApiState {
    public static int initFlag;
}
