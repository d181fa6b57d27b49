// Stands in for the Kotlin synthetic view accessors (kotlin-android-extensions compiler plugin,
// which can't run here) of layout activity_crop_image: one property per view id the code uses.
package kotlinx.android.synthetic.main.activity_crop_image

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import com.isseiaoki.simplecropview.CropImageView
import com.welridor.lock.screen.letter.signature.pattern.R

val Activity.cropImageView: CropImageView get() = findViewById(R.id.cropImageView)

val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)

val Activity.ivShareApp: ImageView get() = findViewById(R.id.ivShareApp)

val Activity.ivRotateLeft: ImageView get() = findViewById(R.id.ivRotateLeft)

val Activity.ivRotateRight: ImageView get() = findViewById(R.id.ivRotateRight)

val Activity.llProgress: LinearLayout get() = findViewById(R.id.llProgress)
