package com.sytezo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app under Robolectric against the backend stand-in,
 * from SplashActivity to the main screen, prints what it shows and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {
    @Test
    public void start() throws Exception {
        MainActivity main = startApp("356938035643809");
        waitFor(() -> true);
        System.out.println("Main screen: " + ((TextView) main.findViewById(R.id.txtAppbarList)).getText()
                + " | balance " + ((TextView) main.findViewById(R.id.txtNertBalance)).getText()
                + " | name '" + ((TextView) main.findViewById(R.id.txtName)).getText() + "'"
                + " | invitation code " + Application.preferences.getuserInvitationCode());
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
