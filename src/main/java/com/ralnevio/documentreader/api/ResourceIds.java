package com.ralnevio.documentreader.api;

// String resource ids
public final class ResourceIds {
    /**
     * Each constant is a compile-time int, so its value is copied into every class that reads it;
     * changing one here takes effect there only after those classes are rebuilt. Every numbered
     * name repeats its own value, so a changed value should change the name with it. Values must
     * match ids of string resources present in the app; an id with no resource makes lookups throw
     * Resources.NotFoundException. Order carries no meaning.
     */
    public static final int string2131951656 = 2131951656;
    public static final int string2131951709 = 2131951709;
    public static final int string2131962534 = 2131962534;
    public static final int string2131951657 = 2131951657;
    public static final int string2131951710 = 2131951710;
    public static final int string2131962549 = 2131962549;
    public static final int string2131951658 = 2131951658;
    public static final int string2131951711 = 2131951711;
    /**
     * Label of the only button in CropFragment's crop error dialog; pressing it just dismisses.
     */
    public static final int positiveButtonText = 2131962594;
    public static final int string2131951659 = 2131951659;
    public static final int string2131951712 = 2131951712;
    public static final int string2131962645 = 2131962645;
    public static final int string2131951660 = 2131951660;
    public static final int string2131951713 = 2131951713;
    public static final int string2131962652 = 2131962652;
    public static final int string2131951661 = 2131951661;
    public static final int string2131951714 = 2131951714;
    public static final int string2131962655 = 2131962655;
    public static final int string2131951662 = 2131951662;
    public static final int string2131951715 = 2131951715;
    public static final int string2131962656 = 2131962656;
    public static final int string2131951663 = 2131951663;
    public static final int string2131951716 = 2131951716;
    public static final int string2131962661 = 2131962661;
    public static final int string2131951664 = 2131951664;
    public static final int string2131951717 = 2131951717;
    public static final int string2131962679 = 2131962679;
    public static final int string2131951665 = 2131951665;
    public static final int string2131951718 = 2131951718;
    public static final int string2131962681 = 2131962681;
    public static final int string2131951666 = 2131951666;
    public static final int string2131951719 = 2131951719;
    public static final int string2131962690 = 2131962690;
    public static final int string2131951667 = 2131951667;
    public static final int string2131951720 = 2131951720;
    public static final int string2131962691 = 2131962691;
    public static final int string2131951668 = 2131951668;
    public static final int string2131951721 = 2131951721;
    public static final int string2131962692 = 2131962692;
    public static final int string2131951669 = 2131951669;
    public static final int string2131951722 = 2131951722;
    public static final int string2131962737 = 2131962737;
    public static final int string2131951670 = 2131951670;
    public static final int string2131951723 = 2131951723;
    public static final int string2131962768 = 2131962768;
    public static final int string2131951671 = 2131951671;
    public static final int string2131951724 = 2131951724;
    public static final int string2131951672 = 2131951672;
    public static final int string2131951725 = 2131951725;
    public static final int string2131951674 = 2131951674;
    public static final int string2131951726 = 2131951726;
    public static final int string2131951675 = 2131951675;
    public static final int string2131951727 = 2131951727;
    public static final int string2131951676 = 2131951676;
    public static final int string2131951728 = 2131951728;
    public static final int string2131951677 = 2131951677;
    public static final int string2131951729 = 2131951729;
    public static final int string2131951678 = 2131951678;
    public static final int string2131951730 = 2131951730;
    public static final int string2131951679 = 2131951679;
    public static final int string2131951731 = 2131951731;
    public static final int string2131951680 = 2131951680;
    public static final int string2131951732 = 2131951732;
    public static final int string2131951681 = 2131951681;
    public static final int string2131951733 = 2131951733;
    public static final int string2131951682 = 2131951682;
    public static final int string2131951734 = 2131951734;
    public static final int string2131951629 = 2131951629;
    public static final int string2131951683 = 2131951683;
    public static final int string2131951735 = 2131951735;
    public static final int string2131951630 = 2131951630;
    public static final int string2131951684 = 2131951684;
    public static final int string2131951736 = 2131951736;
    public static final int string2131951631 = 2131951631;
    public static final int string2131951685 = 2131951685;
    public static final int string2131951737 = 2131951737;
    public static final int string2131951632 = 2131951632;
    public static final int string2131951686 = 2131951686;
    public static final int string2131951738 = 2131951738;
    public static final int string2131951634 = 2131951634;
    public static final int string2131951687 = 2131951687;
    public static final int string2131951739 = 2131951739;
    public static final int string2131951635 = 2131951635;
    public static final int string2131951688 = 2131951688;
    public static final int string2131951740 = 2131951740;
    public static final int string2131951636 = 2131951636;
    public static final int string2131951689 = 2131951689;
    public static final int string2131951741 = 2131951741;
    public static final int string2131951637 = 2131951637;
    public static final int string2131951690 = 2131951690;
    public static final int string2131951742 = 2131951742;
    public static final int string2131951638 = 2131951638;
    public static final int string2131951691 = 2131951691;
    public static final int string2131962014 = 2131962014;
    public static final int string2131951639 = 2131951639;
    public static final int string2131951692 = 2131951692;
    public static final int string2131962055 = 2131962055;
    public static final int string2131951640 = 2131951640;
    public static final int string2131951693 = 2131951693;
    public static final int string2131962057 = 2131962057;
    public static final int string2131951641 = 2131951641;
    public static final int string2131951694 = 2131951694;
    public static final int string2131962061 = 2131962061;
    public static final int string2131951642 = 2131951642;
    public static final int string2131951695 = 2131951695;
    public static final int string2131962062 = 2131962062;
    public static final int string2131951643 = 2131951643;
    public static final int string2131951696 = 2131951696;
    public static final int string2131962086 = 2131962086;
    public static final int string2131951644 = 2131951644;
    public static final int string2131951697 = 2131951697;
    public static final int string2131962087 = 2131962087;
    public static final int string2131951645 = 2131951645;
    public static final int string2131951698 = 2131951698;
    public static final int string2131962095 = 2131962095;
    public static final int string2131951646 = 2131951646;
    public static final int string2131951699 = 2131951699;
    public static final int string2131962115 = 2131962115;
    public static final int string2131951647 = 2131951647;
    public static final int string2131951700 = 2131951700;
    public static final int string2131962375 = 2131962375;
    public static final int string2131951648 = 2131951648;
    public static final int string2131951701 = 2131951701;
    public static final int string2131962387 = 2131962387;
    public static final int string2131951649 = 2131951649;
    public static final int string2131951702 = 2131951702;
    public static final int string2131962415 = 2131962415;
    public static final int string2131951650 = 2131951650;
    public static final int string2131951703 = 2131951703;
    public static final int string2131962416 = 2131962416;
    public static final int string2131951651 = 2131951651;
    public static final int string2131951704 = 2131951704;
    /**
     * Title of that same crop error dialog; its message is a literal string, not a resource.
     */
    public static final int titleText = 2131962423;
    public static final int string2131951652 = 2131951652;
    public static final int string2131951705 = 2131951705;
    public static final int string2131962424 = 2131962424;
    public static final int string2131951653 = 2131951653;
    public static final int string2131951706 = 2131951706;
    public static final int string2131962472 = 2131962472;
    public static final int string2131951654 = 2131951654;
    public static final int string2131951707 = 2131951707;
    public static final int string2131962478 = 2131962478;
    public static final int string2131951655 = 2131951655;
    public static final int string2131951708 = 2131951708;
    public static final int string2131962513 = 2131962513;
}
