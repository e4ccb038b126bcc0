/*
 * Maps a fixed integer index to a value on demand. Invoking an instance returns an ImageVector for
 * 0-17, a new DescriptorFactory for 18, and otherwise a SerialDescriptor read from one of five
 * holder objects. Each nested object pins one index, so the object chosen decides which branch
 * runs. createIcon passes buildImageVector a name and either an inline drawing block or a shared
 * path object. createDescriptor reads a holder's descriptor property. Both helpers are public and
 * have their own else fallbacks, so calling one with an index meant for the other still returns a
 * value instead of throwing.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import app.descriptors.DescriptorHolderFive
import app.descriptors.DescriptorHolderFour
import app.descriptors.DescriptorHolderOne
import app.descriptors.DescriptorHolderThree
import app.descriptors.DescriptorHolderTwo
import app.serialization.DescriptorFactory
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The result type is Any?, so callers must cast it to ImageVector, DescriptorFactory or
 * SerialDescriptor according to the index they invoked.
 */
public sealed class IconKind(
    public val index: Int
) : () -> Any? {
    // Indices 0-17 build icons, 18 creates a factory, 19 and above return descriptors.
    public override fun invoke(): Any? {
        // Negative indices also reach else, so they yield DescriptorHolderFive's descriptor rather
        // than an icon.
        when (index) {
            0 -> return createIcon()
            1 -> return createIcon()
            2 -> return createIcon()
            3 -> return createIcon()
            4 -> return createIcon()
            5 -> return createIcon()
            6 -> return createIcon()
            7 -> return createIcon()
            8 -> return createIcon()
            9 -> return createIcon()
            10 -> return createIcon()
            11 -> return createIcon()
            12 -> return createIcon()
            13 -> return createIcon()
            14 -> return createIcon()
            15 -> return createIcon()
            16 -> return createIcon()
            17 -> return createIcon()
            // This is a constructor call, so each invocation with index 18 produces a new
            // DescriptorFactory instance.
            18 -> return DescriptorFactory()
            19 -> return createDescriptor()
            20 -> return createDescriptor()
            21 -> return createDescriptor()
            22 -> return createDescriptor()
            else -> return createDescriptor()
        }
    }

    /**
     * Most branches hand buildImageVector a shared path object as its block. Info, Phone,
     * PhoneCall and Ticket instead build their strokes inline in a lambda.
     */
    public fun createIcon(): ImageVector {
        when (index) {
            0 -> {
                val bundle = iconLazyA
                return buildImageVector("Info") {
                    val bundle = iconLazyA
                    // Info stacks three strokes in this order: the shared ring, a vertical bar
                    // from y 11 to 16.5, and a dot above it at y 7.5.
                    addStrokePath(this, LargeRingPath)
                    addStrokePath(this) {
                        moveTo(12F, 11F)
                        lineTo(12F, 16.5F)
                    }
                    addStrokePath(this) {
                        moveTo(12F, 7.5F)
                        // The segment is only 0.01 units long, so the visible mark around (12,
                        // 7.5) is essentially the stroke's own width.
                        lineToRelative(0.01F, 0F)
                    }
                }
            }
            1 -> {
                val bundle = iconLazyA
                return buildImageVector("Lock", LockStrokeGroup)
            }
            2 -> {
                val bundle = iconLazyA
                return buildImageVector("Me", StrokeGroupThreeAlt)
            }
            3 -> {
                val bundle = iconLazyA
                return buildImageVector("Moments", ArrowIconsBuilder)
            }
            4 -> {
                val bundle = iconLazyA
                return buildImageVector("Palette", StrokeGroupSix)
            }
            5 -> {
                val bundle = iconLazyA
                return buildImageVector("Person", StrokeGroupTen)
            }
            6 -> {
                val bundle = iconLazyA
                return buildImageVector("Phone") {
                    val bundle = iconLazyA
                    addStrokePath(this, PhoneHandsetPath)
                }
            }
            7 -> {
                val bundle = iconLazyA
                return buildImageVector("PhoneCall") {
                    val bundle = iconLazyA
                    addStrokePath(this) {
                        // A closed handset outline starting at (6.6,10.8) that mixes relative and
                        // absolute curves. close() joins the last curve back to the start point.
                        moveTo(6.6F, 10.8F)
                        curveToRelative(1.4F, 2.8F, 3.8F, 5.1F, 6.6F, 6.6F)
                        lineToRelative(2.2F, -2.2F)
                        curveToRelative(0.3F, -0.3F, 0.7F, -0.4F, 1F, -0.2F)
                        curveToRelative(1.1F, 0.4F, 2.3F, 0.6F, 3.6F, 0.6F)
                        curveToRelative(0.6F, 0F, 1F, 0.4F, 1F, 1F)
                        lineTo(21F, 19F)
                        curveToRelative(0F, 0.6F, -0.4F, 1F, -1F, 1F)
                        curveTo(11.2F, 20F, 4F, 12.8F, 4F, 5F)
                        curveToRelative(0F, -0.6F, 0.4F, -1F, 1F, -1F)
                        lineTo(8.6F, 4F)
                        curveToRelative(0.6F, 0F, 1F, 0.4F, 1F, 1F)
                        curveToRelative(0F, 1.3F, 0.2F, 2.5F, 0.6F, 3.6F)
                        curveToRelative(0.1F, 0.3F, 0F, 0.7F, -0.2F, 1F)
                        close()
                    }
                    addStrokePath(this) {
                        // This corner runs from (16,4) right to (20,4), then down to (20,8). The
                        // next stroke, from (15,9) to (20,4), meets it at that same point, forming
                        // an arrowhead at the top right.
                        moveTo(16F, 4F)
                        lineTo(20F, 4F)
                        lineTo(20F, 8F)
                    }
                    addStrokePath(this) {
                        moveTo(15F, 9F)
                        lineTo(20F, 4F)
                    }
                }
            }
            8 -> {
                val bundle = iconLazyA
                return buildImageVector("QrCode", StrokeGroupSeven)
            }
            9 -> {
                val bundle = iconLazyA
                return buildImageVector("Search", CircleDotIcon)
            }
            10 -> {
                val bundle = iconLazyA
                return buildImageVector("Shield", ShieldCheckIcon)
            }
            11 -> {
                val bundle = iconLazyA
                return buildImageVector("Star", StrokeGroupTwo)
            }
            12 -> {
                val bundle = iconLazyA
                return buildImageVector("Tag", StrokeGroupEight)
            }
            13 -> {
                val bundle = iconLazyA
                return buildImageVector("Ticket") {
                    val bundle = iconLazyA
                    addStrokePath(this, LabelPath)
                    addStrokePath(this) {
                        // A vertical divider at x 10, from y 6 to y 18, drawn over the shared
                        // LabelPath outline.
                        moveTo(10F, 6F)
                        lineTo(10F, 18F)
                    }
                }
            }
            14 -> {
                val bundle = iconLazyA
                return buildImageVector("Trash", StrokeGroupFive)
            }
            15 -> {
                val bundle = iconLazyA
                return buildImageVector("UserPlus", StrokeGroupFourAlt)
            }
            16 -> {
                val bundle = iconLazyA
                return buildImageVector("Users", MultiPathIcon)
            }
            17 -> {
                val bundle = iconLazyA
                return buildImageVector("Wallet", StrokeGroupThree)
            }
            else -> {
                // Reached for 18, for 19 and above, and for negative indices; it returns exactly
                // what the Wallet branch returns.
                val bundle = iconLazyA
                return buildImageVector("Wallet", StrokeGroupThree)
            }
        }
    }

    /**
     * Only indices 19-22 get their own holder. Index 23, every icon index and any negative index
     * all share DescriptorHolderFive.
     */
    public fun createDescriptor(): SerialDescriptor {
        when (index) {
            19 -> return DescriptorHolderOne.descriptor
            20 -> return DescriptorHolderTwo.descriptor
            21 -> return DescriptorHolderThree.descriptor
            22 -> return DescriptorHolderFour.descriptor
            else -> return DescriptorHolderFive.descriptor
        }
    }

    /**
     * Each object's index is the key that invoke, createIcon and createDescriptor switch on.
     * Changing an index without updating the matching branches changes what that object produces.
     */
    public object info : IconKind(0)

    public object lock : IconKind(1)

    public object me : IconKind(2)

    public object moments : IconKind(3)

    public object palette : IconKind(4)

    public object person : IconKind(5)

    public object phone : IconKind(6)

    public object phoneCall : IconKind(7)

    public object qrCode : IconKind(8)

    public object search : IconKind(9)

    public object shield : IconKind(10)

    public object star : IconKind(11)

    public object tag : IconKind(12)

    public object ticket : IconKind(13)

    public object trash : IconKind(14)

    public object userPlus : IconKind(15)

    public object users : IconKind(16)

    public object wallet : IconKind(17)

    /**
     * Descriptor objects start at 19. Index 23 for the fifth holder is served only through the
     * else branches.
     */
    public object holderOneDescriptor : IconKind(19)

    public object holderTwoDescriptor : IconKind(20)

    public object holderThreeDescriptor : IconKind(21)

    public object holderFourDescriptor : IconKind(22)

    public object holderFiveDescriptor : IconKind(23)
}
