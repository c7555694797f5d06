#!/usr/bin/perl
# Points the old Android support library names in compiled classes at their AndroidX names (what Jetifier does
# for a library built before AndroidX), rewriting the UTF-8 entries of each class file's constant pool.
# Usage: jetify.pl FILE.class ...
use strict; use warnings;
my %map = (
  'android/support/v4/view/MotionEventCompat'     => 'androidx/core/view/MotionEventCompat',
  'android/support/v4/view/VelocityTrackerCompat' => 'androidx/core/view/VelocityTrackerCompat',
  'android/support/v4/view/ViewCompat'            => 'androidx/core/view/ViewCompat',
  'android/support/v4/widget/ScrollerCompat'      => 'androidx/core/widget/ScrollerCompat',
  'android/support/v7/widget/RecyclerView'        => 'androidx/recyclerview/widget/RecyclerView',
);
my $re = join '|', map { quotemeta } sort { length $b <=> length $a } keys %map;
for my $file (@ARGV) {
  open my $in, '<:raw', $file or die "$file: $!"; local $/; my $b = <$in>; close $in;
  my $n = unpack 'n', substr($b, 8, 2);
  my ($out, $p) = (substr($b, 0, 10), 10);
  for (my $i = 1; $i < $n; $i++) {
    my $tag = ord substr($b, $p, 1);
    if ($tag == 1) {
      my $len = unpack 'n', substr($b, $p + 1, 2);
      my $s = substr($b, $p + 3, $len);
      $s =~ s/($re)/$map{$1}/g;
      $out .= pack('Cn', 1, length $s) . $s; $p += 3 + $len; next;
    }
    my $size = { 3 => 5, 4 => 5, 5 => 9, 6 => 9, 7 => 3, 8 => 3, 9 => 5, 10 => 5, 11 => 5, 12 => 5,
                 15 => 4, 16 => 3, 17 => 5, 18 => 5, 19 => 3, 20 => 3 }->{$tag} or die "$file: tag $tag";
    $out .= substr($b, $p, $size); $p += $size;
    $i++ if $tag == 5 || $tag == 6;
  }
  $out .= substr($b, $p);
  open my $o, '>:raw', $file or die "$file: $!"; print $o $out; close $o;
}
