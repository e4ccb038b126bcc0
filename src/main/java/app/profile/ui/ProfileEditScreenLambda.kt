package app.profile.ui

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags

import com.dorlatra.app.feature.profile.ProfileViewModel

class ProfileEditScreenLambda(
    val firstCallback: () -> Unit,
    val secondCallback: () -> Unit,
    val thirdCallback: () -> Unit,
    val fourthCallback: () -> Unit,
    val fifthCallback: () -> Unit,
    val sixthCallback: () -> Unit,
    val seventhCallback: () -> Unit,
    val eighthCallback: () -> Unit,
    val ninthCallback: () -> Unit,
    val flag: Boolean,
    val viewModel: ProfileViewModel,
    val changed: Int,
    val changed1: Int,
    val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        ProfileEditScreen(
            firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback,
            sixthCallback, seventhCallback, eighthCallback, ninthCallback, flag, viewModel, composer,
            updateChangedFlags(this.changed or 1), updateChangedFlags(this.changed1), this.default
        )
    }
}
