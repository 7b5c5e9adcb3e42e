package allavan.dastlswp.daswtsap.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.utils.Util;

/**
 * Listens to the accelerometer while Shake to open is on and opens WhatsApp when the phone is
 * shaken: a reading whose acceleration passes SHAKE_THRESHOLD times gravity (a phone at rest reads
 * about 1). It runs in the foreground, as sensors stop reaching an app in the background.
 */
public class ShakeToOpenService extends Service implements SensorEventListener {
    static final float SHAKE_THRESHOLD = 2.7f;
    static final int NOTIFICATION_ID = 10;
    SensorManager sensorManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(NOTIFICATION_ID, Util.serviceNotification(this, getString(R.string.shake_running)));
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD) {
            Intent whatsapp = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            if (whatsapp != null) {
                whatsapp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(whatsapp);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }
}
